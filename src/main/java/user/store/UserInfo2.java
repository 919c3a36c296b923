/*
 * Plain holder for one chat user row: id, name, portrait URI and extra text, matching the
 * user_chat columns that UserDao writes and reads.
 */
package user.store;

public class UserInfo2 {
    public String id;
    public String name;
    public String portraitUri;
    public String extra;

    public UserInfo2() {

    }

    public String getExtra() {
        return extra;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPortraitUri() {
        return portraitUri;
    }

    public UserInfo2(String id, String name, String portraitUri, String extra) {
        this.id = id;
        this.name = name;
        this.portraitUri = portraitUri;
        this.extra = extra;
    }

    /**
     * Leaves extra null, which save then stores as a null column value.
     */
    public UserInfo2(String id, String name, String portraitUri) {
        this.id = id;
        this.name = name;
        this.portraitUri = portraitUri;
    }
}
