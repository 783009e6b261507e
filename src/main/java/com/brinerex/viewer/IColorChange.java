/*
 * Lets an object take a colour, snapshot it and roll back.
 */
package com.brinerex.viewer;

import com.brinerex.data.model.ItemColorModel;

public interface IColorChange
{

    void setColor(ItemColorModel color);

    void restoreColor();

    void saveColor();
    
}
