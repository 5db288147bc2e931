package com.zenrivik.client.model.user;

import com.google.gson.annotations.Expose;
import com.zenrivik.client.model.IdStringPairInterface;

/**
 * A department (major) of a school, as listed by /common/get_department_list. The picker shows its name.
 */
public class Department implements IdStringPairInterface {
    @Expose
    private int id;
    @Expose
    private String name;

    @Override
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The name, shown by the pickers.
     */
    @Override
    public String getString() {
        return name;
    }

    @Override
    public String toString() {
        return "Department{id=" + id + ", name=" + name + "}";
    }
}
