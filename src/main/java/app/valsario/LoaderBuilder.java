package app.valsario;

/**
 * Fluent setup for an ImageLoader: each setter returns the builder for chaining, and build returns
 * the configured loader.
 */
public interface LoaderBuilder {

	public LoaderBuilder setLoop(boolean loop) ;

	public LoaderBuilder setCacheEnabled(boolean enable) ;

	public LoaderBuilder setReqHeight(int reqHeight) ;

	public LoaderBuilder setReqWidth(int reqWidth) ;

	public LoaderBuilder setListener(ImageLoader.LoadListener listener);

	public ImageLoader build();
	
}
