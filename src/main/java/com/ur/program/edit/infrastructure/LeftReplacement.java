/*
 * Draws a narrow vertical strip that shows the top sections of an AddNodeStructureView as bold
 * text rotated a quarter turn counter-clockwise. Clicking a label selects that section. The
 * constructor builds one Tab per section in reverse order. paint both draws the labels and stores
 * each tab's vertical click range in component coordinates, and mouseClicked tests the click's y
 * value against those ranges. A tab's range stays at -1..-1 until the first paint, so before then
 * it matches no click inside the panel.
 */
package com.ur.program.edit.infrastructure;

import com.ur.swing.SwingUtil;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.swing.AbstractButton;
import javax.swing.JPanel;

public class LeftReplacement extends JPanel {
  private static final int SPACING_IN_PX = 55;

  private final AddNodeStructureView structureView;
  /**
   * The tabs are filled in reverse order of getTopSections. After the rotation in paint, each
   * later tab is drawn higher on screen, so the sections still read top to bottom in their
   * original order.
   */
  private final List<Tab> tabs = new ArrayList<Tab>();

  @Inject
  LeftReplacement(AddNodeStructureView structureView) {
    this.structureView = structureView;
    List<AbstractButton> sections = structureView.getTopSections();
    for (int i = sections.size() - 1; i >= 0; i--) {
      tabs.add(new Tab(sections.get(i)));
    }
    addMouseListener(new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent e) {
        LeftReplacement.this.mouseClicked(e);
      }
    });
  }

  /**
   * Consumed events are ignored. Only the first tab whose range contains y is used. Adjacent
   * ranges cannot overlap, because the two 27 px margins add up to 54 px and the gap between
   * labels is 55 px. The selection is passed to SwingUtil.invokeLater rather than run inside the
   * listener.
   */
  public void mouseClicked(MouseEvent e) {
    if (e.isConsumed()) {
      return;
    }
    for (final Tab tab : tabs) {
      if (tab.isWithinBounds(e.getY())) {
        SwingUtil.invokeLater(new Runnable() {
          @Override
          public void run() {
            structureView.selectTopSection(tab.section);
          }
        });
        break;
      }
    }
  }

  @Override
  public void paint(Graphics g) {
    // Clears the strip to its background before the labels are drawn.
    super.paint(g);
    Graphics2D g2d = (Graphics2D) g;
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    g2d.setFont(new Font("DejaVu", Font.BOLD, 16));

    Dimension dim = getSize();
    // Coordinates are now relative to the centre of the panel, rounded down by the integer
    // division.
    g2d.transform(AffineTransform.getTranslateInstance(dim.width / 2, dim.height / 2));

    // The transform is saved after the translation, so restoring it later undoes only the
    // rotation.
    AffineTransform oldTransform = g2d.getTransform();
    // After the -90 degree turn, increasing x runs up the screen and increasing y runs right. The
    // first drawString argument therefore sets the vertical position, and the 5 shifts the text
    // right.
    g2d.transform(AffineTransform.getRotateInstance(-(Math.PI / 2.0))); // Rotate to get
    // rotated text

    FontMetrics fontMetrics = g.getFontMetrics();
    // The font metrics come from the same Graphics object as g2d, so they measure the bold 16 px
    // font set above.
    int fullHeight = getFullTextHeight(fontMetrics);
    int endY = getHeight() / 2;
    // Example with height 600 and two tabs 80 and 100 px wide: fullHeight is 265 and y starts at
    // 35. The first label spans 185..265 on screen with click range 158..292. The second spans
    // 30..130 with click range 3..157. The top label always ends 30 px below the top edge.
    int y = endY - fullHeight;
    for (Tab tab : tabs) {
      g2d.drawString(tab.name, y, 5); // +5 shifts the text into place
      int width = fontMetrics.stringWidth(tab.name);
      tab.setBounds(endY - y - width - 27, // +27 widens the click area around the text
      (endY - y) + 27);
      y += (width + SPACING_IN_PX);
    }
    g2d.setTransform(oldTransform);
  }

  /**
   * The total is a 30 px margin plus each label width plus one spacing per label, minus the
   * spacing after the last label.
   */
  private int getFullTextHeight(FontMetrics fontMetrics) {
    // +30 extra margin
    int fullHeight = 30;
    for (Tab tab : tabs) {
      fullHeight += (fontMetrics.stringWidth(tab.name) + SPACING_IN_PX);
    }
    fullHeight -= SPACING_IN_PX;
    return fullHeight;
  }

  private class Tab {
    private final String name;
    private final AbstractButton section;
    /**
     * -1 marks a range that has not been set yet. paint overwrites it on every repaint.
     */
    private int startY = -1;
    private int endY = -1;

    private Tab(AbstractButton section) {
      this.section = section;
      this.name = section.getText();
    }

    private void setBounds(int startY, int endY) {
      this.startY = startY;
      this.endY = endY;
    }

    private boolean isWithinBounds(int y) {
      if ((startY <= y) && (y <= endY)) {
        return true;
      }
      return false;
    }
  }
}
