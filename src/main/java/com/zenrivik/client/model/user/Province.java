package com.zenrivik.client.model.user;

import com.google.gson.annotations.Expose;
import com.zenrivik.client.model.IdStringPairInterface;

/**
 * A province, as listed by /common/get_province_list and in provinces.json. The picker shows its name.
 */
public class Province implements IdStringPairInterface {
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
     * The province id; the same value as getId.
     */
    public int getProvinceId() {
        return id;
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
        return "Province{id=" + id + ", name=" + name + "}";
    }
}
