/*
 * Minimal model carrying only a contact's numeric id.
 */
package net.qiujuer.tips.factory.model.db;

public class ContactModel {
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
