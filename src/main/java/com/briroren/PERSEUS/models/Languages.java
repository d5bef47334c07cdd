package com.briroren.PERSEUS.models;

/**
 * An app language from the app configuration. The list is stored as Gson JSON in the
 * preferences. The id doubles as the index into every per-language Title array.
 */
public class Languages {
    private int id;
    private String name;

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

    @Override
    public String toString() {
        return "Languages{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }
}
