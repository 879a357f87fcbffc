/*
 * Label provider for an OptiMove on/off value: true shows the OptiMove text and false the
 * absolute-values text, both looked up from the view context's TextResource on each call.
 */
package com.ur.program.waypoint.infrastructure;

import com.ur.program.internal.TextResource;
import com.ur.swing.LabelProvider;
import com.ur.swing.ViewContext;

public class OptiMoveEnablementLabelProvider implements LabelProvider<Boolean> {

    private final ViewContext viewContext;

    public OptiMoveEnablementLabelProvider(ViewContext viewContext) {
        this.viewContext = viewContext;
    }

    public String getText(Boolean enableOptiMove) {
        TextResource textResource = viewContext.getTextResource(TextResource.class);
        return enableOptiMove ? textResource.OptiMove() : textResource.absoluteValues();
    }
}
