package app.model;

/** The filter chosen in a timeline's filter dialog: sex, user type, city, vip and age bounds, all as the server takes them. */
public class FilterModel {
    private String sex = "";
    private String type = "";
    private String city = "";
    private String vip = "";
    private String minAge = "";
    private String maxAge = "";

    public String getSex() { return sex; }
    public void setSex(String sex) { this.sex = sex; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getVip() { return vip; }
    public void setVip(String vip) { this.vip = vip; }
    public String getMinAge() { return minAge; }
    public void setMinAge(String minAge) { this.minAge = minAge; }
    public String getMaxAge() { return maxAge; }
    public void setMaxAge(String maxAge) { this.maxAge = maxAge; }

    public String getSummary() {
        return "sex=" + sex + " type=" + type + " city=" + city + " vip=" + vip + " age=" + minAge + "-" + maxAge;
    }
}
