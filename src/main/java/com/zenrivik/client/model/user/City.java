package com.zenrivik.client.model.user;

import com.google.gson.annotations.Expose;
import com.zenrivik.client.model.IdStringPairInterface;

/**
 * A city of a province, as listed by /common/get_city_list and in cities.json. The picker shows its name.
 */
public class City implements IdStringPairInterface {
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
        return "City{id=" + id + ", name=" + name + "}";
    }
}
