package com.downloader;

/** Stand-in for PRDownloader's Error: why a download failed, from the server or the connection. */
public class Error {
    private final boolean serverError;
    private final String serverErrorMessage;
    private final String connectionException;

    public Error(boolean serverError, String serverErrorMessage, String connectionException) {
        this.serverError = serverError;
        this.serverErrorMessage = serverErrorMessage;
        this.connectionException = connectionException;
    }

    public boolean isServerError() { return serverError; }

    /**
     * Derived here; the library sets it separately, so both can be false.
     */
    public boolean isConnectionError() { return !serverError; }

    public String getServerErrorMessage() { return serverErrorMessage; }

    @Override
    public String toString() { return serverError ? "server error: " + serverErrorMessage : "connection error: " + connectionException; }
}
