/*
 * Holds one story character as role, name, gender, publicity and model name strings.
 */
package com.fentedex.baselib.entities;

public class QuateTorCharacterEntity {

    public String role;
    public String name;
    public String gender;
    public String publicity;
    public String modelName;
}
