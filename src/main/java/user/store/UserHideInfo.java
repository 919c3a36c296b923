package user.store;

/** A chat hidden from the message list: who it is with, whether it is hidden, and the time of the last message when it was hidden. */
public class UserHideInfo {
    public String uid = "";
    public String name = "";
    public String logo = "";
    public String hideMsg = "";
    public String time = "";
}
