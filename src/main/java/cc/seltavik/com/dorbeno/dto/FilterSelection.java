/*
 * Serializable, so a selection can travel in an Intent or Bundle as well as in its stored JSON.
 * Only id and name have both a getter and a setter, while type and image can only be set here. id
 * is 0 and the strings are null until they are set.
 */
package cc.seltavik.com.dorbeno.dto;

import java.io.Serializable;

/**
 * A filter the user chose (a tag of a category table). Stored as JSON, where id must stay the first
 * field and name the second, as AppUtils.loadTagIds reads them in that order.
 */
public class FilterSelection implements Serializable {
    private int id;
    private String name;
    private String type;
    private String ethnicityIds;
    private String image;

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

    public void setType(String type) {
        this.type = type;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /** The ids of the cuisines this selection stands for, comma-separated. */
    public String getEthnicityIds() {
        return ethnicityIds;
    }
}
