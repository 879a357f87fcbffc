package com.ur.program.edit.infrastructure;

import com.ur.injection.Builder;
import com.ur.polyscope.program.commandview.ResolveView;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.swing.CardPanel;

import gui.commandpanels.EmptyCard;
import gui.main.MainView;
import gui.polyscope.program.ProgramPanel;
import gui.polyscope.program.RightTabbedView;
import gui.tree.ProgramTreeProvider;

import java.awt.BorderLayout;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;
import javax.swing.tree.TreePath;

/**
 * The Command tab: shows the card of the node selected in the program tree, or the empty card while
 * none is selected. The card comes from the first ResolveView that has a view for the node.
 */
@Singleton
public class CommandTab extends CardPanel {

    private static CommandTab instance;

    /**
     * Each view's panels, collected once: getSupportedPanels builds new panels on every call.
     */
    private final Map<ResolveView, Map<Class<? extends CardPanel>, CardPanel>> panelsByView =
        new LinkedHashMap<ResolveView, Map<Class<? extends CardPanel>, CardPanel>>();
    private final Provider<MainView> flipManager;
    private final Provider<RightTabbedView> rightTabbedView;
    private final Provider<ProgramPanel.ProgramPanelContribution> programPanelContribution;
    private CardPanel shownCard;
    private CardPanel stackedCard;
    private Object stackedNode;
    @Inject
    private Builder builder;

    @Inject
    CommandTab(Set<ResolveView> resolveViews, ProgramTreeProvider programTreeProvider, Provider<MainView> flipManager,
               Provider<RightTabbedView> rightTabbedView,
               Provider<ProgramPanel.ProgramPanelContribution> programPanelContribution) {
        this.flipManager = flipManager;
        this.rightTabbedView = rightTabbedView;
        this.programPanelContribution = programPanelContribution;
        setLayout(new BorderLayout());
        for (ResolveView resolveView : resolveViews) {
            Map<Class<? extends CardPanel>, CardPanel> panels = resolveView.getSupportedPanels();
            for (CardPanel panel : panels.values()) {
                // A card that switches to another card asks this tab to show it.
                panel.setCardParent(this);
            }
            panelsByView.put(resolveView, panels);
        }
        programTreeProvider.getProgramTree().addTreeSelectionListener(e -> {
            TreePath path = e.getNewLeadSelectionPath();
            if (path != null) {
                showCardFor((AbstractProgramNode) path.getLastPathComponent());
            } else {
                switchTo(EmptyCard.class, null);
            }
        });
        instance = this;
    }

    public static CommandTab getInstance() {
        return instance;
    }

    /**
     * Shows the screen or the right-hand tab of the given class.
     */
    public void switchTo(Class<? extends CardPanel> screenOrTab) {
        for (CardPanel tab : programPanelContribution.get().getOrderedMap().keySet()) {
            if (tab.getClass() == screenOrTab) {
                rightTabbedView.get().selectTab(screenOrTab);
                return;
            }
        }
        flipManager.get().switchTo(screenOrTab);
    }

    /**
     * Shows the node's card, or no card when no view has one for the node.
     */
    public void showCardFor(AbstractProgramNode node) {
        for (Map.Entry<ResolveView, Map<Class<? extends CardPanel>, CardPanel>> view : panelsByView.entrySet()) {
            if (view.getKey().hasView(node)) {
                show(view.getValue().get(view.getKey().getViewClass(node)), node);
                return;
            }
        }
        show(null, node);
    }

    /**
     * A card asks for another card for its node.
     */
    @Override
    public void switchTo(Class<? extends CardPanel> cardClass, Object node) {
        for (Map<Class<? extends CardPanel>, CardPanel> panels : panelsByView.values()) {
            if (panels.containsKey(cardClass)) {
                show(panels.get(cardClass), node);
                return;
            }
        }
    }

    /**
     * A card asks for another card, such as the move tab, for its node; it is shown again, with its
     * node, when that one is done.
     */
    @Override
    public void stackCurrentCardAndSwitchTo(Class<? extends CardPanel> cardClass, Object node) {
        CardPanel card = builder.get(cardClass);
        card.setCardParent(this);
        CardPanel current = shownCard;
        Object currentNode = current == null ? null : current.getNode();
        show(card, node);
        stackedCard = current;
        stackedNode = currentNode;
    }

    @Override
    public void showStackedCard() {
        if (stackedCard != null) {
            CardPanel card = stackedCard;
            stackedCard = null;
            show(card, stackedNode);
        }
    }

    private void show(CardPanel card, Object node) {
        if (shownCard != null) {
            shownCard.exit();
        }
        shownCard = card;
        removeAll();
        if (card != null) {
            card.enter(node);
            add(card, BorderLayout.CENTER);
        }
        revalidate();
        repaint();
    }
}
