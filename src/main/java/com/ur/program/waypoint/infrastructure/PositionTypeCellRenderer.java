package com.ur.program.waypoint.infrastructure;

import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.program.internal.TextResource;
import com.ur.swing.EnumListCellRenderer;

import java.util.Arrays;
import java.util.EnumMap;

/**
 * Renderer of the waypoint type combo box: each PositionNodeType is shown with its positionType
 * text.
 */
public class PositionTypeCellRenderer extends EnumListCellRenderer<PositionNodeType> {

    public PositionTypeCellRenderer(TextResource text) {
        // Maps every PositionNodeType to its display text.
        super(new EnumMap<PositionNodeType, String>(PositionNodeType.class) {{
            Arrays.stream(PositionNodeType.values())
                .forEach(each -> {
                    put(each, text.positionType(each));
                });
        }});
    }
}
