package com.brasanix.forum.android.model;

import java.io.Serializable;

/**
 * The forum module a list belongs to; the lists of this layer read nothing from it.
 */
public class ModuleModel implements Serializable {

    /**
     * A fixed id keeps stored or passed instances readable as the class changes.
     */
    private static final long serialVersionUID = 1L;
}
