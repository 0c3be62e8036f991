/*
 * Mutable bean with a getter and a setter per field and no checks or logic. Getters return the
 * stored references, so a caller that changes a returned Date or ContactModel also changes the
 * record, and null is accepted everywhere a reference is set.
 */
package net.qiujuer.tips.factory.model.db;

import java.util.Date;
import java.util.UUID;

public class RecordModel {
    private long id;
    /**
     * A UUID kept apart from the numeric id.
     */
    private UUID mark;
    private String brief;
    private int type;
    private int color;
    /**
     * Kept as a plain long, while create and last are Date objects; nothing here converts between
     * the two forms.
     */
    private long date;
    private Date create;
    private Date last;
    /**
     * Held by reference, not by id, so the record shares its ContactModel with whoever set it.
     */
    private ContactModel contact;
    private int status;
    private long changedTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public UUID getMark() {
        return mark;
    }

    public void setMark(UUID mark) {
        this.mark = mark;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public Date getCreate() {
        return create;
    }

    public void setCreate(Date create) {
        this.create = create;
    }

    public Date getLast() {
        return last;
    }

    public void setLast(Date last) {
        this.last = last;
    }

    public ContactModel getContact() {
        return contact;
    }

    public void setContact(ContactModel contact) {
        this.contact = contact;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getChangedTime() {
        return changedTime;
    }

    public void setChangedTime(long changedTime) {
        this.changedTime = changedTime;
    }
}
