package com.ur.program.search;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.swing.extensible.PostTreeCellRenderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Marks the program tree rows whose node matches the running search: the rendered row is shown
 * inside a highlighted frame. Other rows are left as they were rendered.
 */
public class SearchPostRenderer implements PostTreeCellRenderer {

    private static final Color MATCH_COLOR = new Color(255, 236, 139);

    private final SearchBackendService searchBackendService;

    /**
     * One frame serves every row, since a tree paints one row at a time.
     */
    private final JPanel matchFrame = new JPanel(new BorderLayout());

    @Inject
    public SearchPostRenderer(SearchBackendService searchBackendService) {
        this.searchBackendService = searchBackendService;
        matchFrame.setBackground(MATCH_COLOR);
        matchFrame.setBorder(BorderFactory.createLineBorder(MATCH_COLOR.darker()));
    }

    @Override
    public Component postRender(Component rendered, Object value) {
        if (value instanceof AbstractProgramNode && searchBackendService.matches((AbstractProgramNode) value)) {
            matchFrame.removeAll();
            matchFrame.add(rendered, BorderLayout.CENTER);
            return matchFrame;
        }
        return rendered;
    }
}
