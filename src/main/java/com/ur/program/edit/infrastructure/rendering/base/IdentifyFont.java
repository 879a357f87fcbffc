package com.ur.program.edit.infrastructure.rendering.base;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

import java.awt.Font;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.UIManager;

/**
 * Picks the font of a program tree row: the tree font for a defined node and its italic variant
 * for an undefined one. The fonts are read from the look and feel once, when this is built; the
 * renderer asks its provider for it on every row, so one instance serves them all.
 */
@Singleton
public class IdentifyFont {
    private final Font definedFont;
    private final Font undefinedFont;

    @Inject
    public IdentifyFont() {
        definedFont = UIManager.getFont("Tree.font");
        undefinedFont = definedFont.deriveFont(Font.ITALIC);
    }

    public Font selectFontFor(final AbstractProgramNode programNode, final boolean isNodeDefined) {
        return isNodeDefined ? definedFont : undefinedFont;
    }
}
