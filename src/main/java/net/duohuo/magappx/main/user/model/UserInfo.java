/*
 * Mutable profile holder. The text fields and the tag count sit behind getters and setters. The
 * public year, month and day ints are read and written directly.
 */
package net.duohuo.magappx.main.user.model;

/**
 * The logged-in user's profile (myInfo). year, month (0-based) and day hold the birth date the
 * date picker opens at.
 */
public class UserInfo {

    private String head;
    private String name;
    private String sign;
    private String sex;
    private String birth;
    /**
     * Stays 0 until set. It is a plain count, and the setter accepts any value.
     */
    private int selectedTagCount;

    /**
     * Not kept in step with birth: setBirth leaves year, month and day unchanged, and they are 0
     * until assigned, so callers must update both.
     */
    public int year;
    public int month;
    public int day;

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public int getSelectedTagCount() {
        return selectedTagCount;
    }

    public void setSelectedTagCount(int selectedTagCount) {
        this.selectedTagCount = selectedTagCount;
    }
}
