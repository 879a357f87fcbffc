/*
 * Combo box model offering every PositionNodeType constant except UNDEFINED, so that value cannot
 * be picked from the list.
 */
package com.ur.program.waypoint.infrastructure;

import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.util.CollectionUtils;
import com.ur.util.Predicate;

import javax.swing.DefaultComboBoxModel;

public class PositionTypeModel extends DefaultComboBoxModel {
    public PositionTypeModel() {
        // DefaultComboBoxModel selects the first remaining entry when the filtered array is not
        // empty.
        super(CollectionUtils.filter(PositionNodeType.values(), new Predicate<PositionNodeType>() {
            public boolean test(PositionNodeType type) {
                if (PositionNodeType.UNDEFINED != type)
                    return true;
                else
                    return false;
            }
        }).toArray());
    }
}
