package com.fentedex.baselib.entities;

/** One row of the permission settings: id, name and the reminder shown before it is switched off. */
public class PermissionSetEntity {
    public int id;
    public String name;
    public String remind;

    public PermissionSetEntity(int id, String name, String remind) {
        this.id = id;
        this.name = name;
        this.remind = remind;
    }

    public PermissionSetEntity(int id, String name) {
        this(id, name, null);
    }
}
