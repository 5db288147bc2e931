package com.zenrivik.client.model.user;

import com.google.gson.annotations.Expose;
import com.zenrivik.client.model.IdStringPairInterface;

import java.io.Serializable;

/**
 * A school, as listed by /common/get_school_list and in schools.json. Serializable because it is
 * passed in fragment arguments and intent extras. The picker shows its name.
 */
public class School implements IdStringPairInterface, Serializable {
    @Expose
    private int id;
    @Expose
    private String name;
    @Expose
    private int province_id;

    public School() {
    }

    @Override
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvinceId(int province_id) {
        this.province_id = province_id;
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
        return "School{id=" + id + ", name=" + name + "}";
    }
}
