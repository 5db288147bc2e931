package com.zenrivik.client.model;

/**
 * Fixed id and string, used for picker entries that do not come from the server.
 */
public class IdStringPair implements IdStringPairInterface {
    private final int id;
    private final String string;

    public IdStringPair(int id, String string) {
        this.id = id;
        this.string = string;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getString() {
        return string;
    }

    @Override
    public String toString() {
        return string;
    }
}
