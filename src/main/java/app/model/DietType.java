/*
 * A read-only value holding a diet's name and id, both fixed by the constructor, with getters and
 * no setters.
 */
package app.model;

/**
 * A type of diet and the priority it is listed by.
 */
public class DietType {
    private String name;
    private int id;
    private int priority;

    public DietType(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public int getPriority() {
        return priority;
    }
}
