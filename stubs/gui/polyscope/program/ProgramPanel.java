// Stand-in for the host program's ProgramPanel.
package gui.polyscope.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramSelectionModel;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.swing.CardPanel;
import com.ur.swing.baseview.SidePlaceholders;
import com.ur.swing.extensible.FooterExtension;
import com.ur.swing.extensible.HeaderExtension;
import com.ur.swing.extensible.LeftOfExtension;
import com.ur.swing.extensible.PostTreeCellRenderer;
import com.ur.util.event.EventManager;

import gui.installation.services.ProgramLookupService;
import gui.polyscope.SaveProgramService;
import gui.program.ProgramRootNode;
import gui.program.ProgramUndoRedoService;
import gui.tree.ProgramTreeProvider;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * The program screen's panel: the tree of the loaded program between the header and footer
 * extensions, with the left-of extensions and the contributed tabs as side areas that toggle. The
 * tree and the program's selection follow each other; a change of the tree's nodes is an unsaved
 * change of the program.
 */
@Singleton
public class ProgramPanel extends JPanel implements ProgramTreeProvider, RightTabbedView {

	/** The tabs right of the program tree with their titles, in their order. */
	public interface ProgramPanelContribution {

		Map<CardPanel, String> getOrderedMap();
	}

	private final DefaultTreeModel treeModel = new DefaultTreeModel(null);
	private final JTree programTree = new JTree(treeModel);
	private final JTabbedPane tabs = new JTabbedPane();
	private final Provider<Set<HeaderExtension>> headers;
	private final Provider<Set<FooterExtension>> footers;
	private final Provider<Set<LeftOfExtension>> leftOf;
	private final Provider<Set<PostTreeCellRenderer>> postRenderers;
	private final Provider<ProgramPanelContribution> contribution;
	private final Provider<SidePlaceholders> sidePlaceholders;
	private SidePlaceholders sides;

	/** The extensions and tabs are made when the panel is built, since they use the panel. */
	@Inject
	public ProgramPanel(ProgramLookupService programLookupService, SaveProgramService saveProgramService,
			EventManager eventManager, ProgramUndoRedoService programUndoRedoService,
			Provider<Set<HeaderExtension>> headers, Provider<Set<FooterExtension>> footers,
			Provider<Set<LeftOfExtension>> leftOf, Provider<Set<PostTreeCellRenderer>> postRenderers,
			Provider<ProgramPanelContribution> contribution, Provider<SidePlaceholders> sidePlaceholders) {
		super(new BorderLayout());
		this.headers = headers;
		this.footers = footers;
		this.leftOf = leftOf;
		this.postRenderers = postRenderers;
		this.contribution = contribution;
		this.sidePlaceholders = sidePlaceholders;
		// The tree's selection, not the event's: a listener heard before may have moved it on.
		programTree.addTreeSelectionListener(e -> {
			TreePath path = programTree.getSelectionPath();
			if (path != null && treeModel.getRoot() instanceof ProgramRootNode) {
				((ProgramRootNode) treeModel.getRoot()).getComponent(ProgramSelectionModel.class)
						.setSelected((AbstractProgramNode) path.getLastPathComponent());
			}
		});
		treeModel.addTreeModelListener(new TreeModelListener() {
			@Override
			public void treeNodesChanged(TreeModelEvent e) {
				saveProgramService.setChanges(true);
			}

			@Override
			public void treeNodesInserted(TreeModelEvent e) {
				saveProgramService.setChanges(true);
			}

			@Override
			public void treeNodesRemoved(TreeModelEvent e) {
				saveProgramService.setChanges(true);
			}

			@Override
			public void treeStructureChanged(TreeModelEvent e) {
			}
		});
		eventManager.addStrongListener(ProgramEventListener.class, new ProgramEventListener.Template() {
			@Override
			public void onPostNewProgram() {
				showProgram(programLookupService.getProgramRootNode());
			}
		});
		programUndoRedoService.addListener((action, reversible) -> treeModel.reload());
		showProgram(programLookupService.getProgramRootNode());
	}

	/**
	 * Shows the program in the tree with its selected node selected, and opens it out on a later
	 * event, once the new program's other listeners have added their nodes; from now on the tree and
	 * its selection follow each other. A program without a selection gets its main program selected.
	 */
	public void showProgram(ProgramRootNode program) {
		treeModel.setRoot(program);
		program.setTreeModel(treeModel);
		SwingUtilities.invokeLater(this::expandTree);
		ProgramSelectionModel selection = program.getComponent(ProgramSelectionModel.class);
		selection.addChangeListener(e -> {
			if (treeModel.getRoot() == program && selection.getSelected() != null) {
				programTree.setSelectionPath(new TreePath(treeModel.getPathToRoot(selection.getSelected())));
			}
		});
		if (selection.getSelected() == null && program.getMainProgram() != null) {
			selection.setSelected(program.getMainProgram());
		} else if (selection.getSelected() != null) {
			programTree.setSelectionPath(new TreePath(treeModel.getPathToRoot(selection.getSelected())));
		}
	}

	/**
	 * Lays out the header, tree and footer as the centre, the left-of extensions on the left and
	 * the contributed tabs on the right; once, by the screen that shows the panel.
	 */
	public void build() {
		JPanel center = new JPanel(new BorderLayout());
		center.add(column(headers.get().stream().map(HeaderExtension::getComponent).collect(Collectors.toList())),
				BorderLayout.NORTH);
		center.add(new JScrollPane(programTree), BorderLayout.CENTER);
		center.add(column(footers.get().stream().map(FooterExtension::getComponent).collect(Collectors.toList())),
				BorderLayout.SOUTH);
		for (Map.Entry<CardPanel, String> tab : contribution.get().getOrderedMap().entrySet()) {
			tabs.addTab(tab.getValue(), tab.getKey());
		}
		sides = sidePlaceholders.get();
		sides.setParent(this);
		sides.setCenter(center);
		sides.setLeft(column(leftOf.get().stream().map(LeftOfExtension::getComponent).collect(Collectors.toList())));
		sides.setRight(tabs);
		Toolkit.getDefaultToolkit().addAWTEventListener(event -> {
			MouseEvent e = (MouseEvent) event;
			if (SwingUtilities.isDescendingFrom(e.getComponent(), this)) {
				if (e.getID() == MouseEvent.MOUSE_CLICKED) {
					sides.mouseClicked(e);
				} else if (e.getID() == MouseEvent.MOUSE_PRESSED) {
					sides.mousePressed(e);
				} else if (e.getID() == MouseEvent.MOUSE_RELEASED) {
					sides.mouseReleased(e);
				}
			}
		}, AWTEvent.MOUSE_EVENT_MASK);
	}

	private static JPanel column(List<JComponent> components) {
		JPanel column = new JPanel();
		column.setLayout(new BoxLayout(column, BoxLayout.PAGE_AXIS));
		for (JComponent component : components) {
			column.add(component);
		}
		return column;
	}

	/** The side areas' toggle icons are painted over the children. */
	@Override
	public void paint(Graphics g) {
		super.paint(g);
		if (sides != null) {
			sides.getLeftToggle().paintToggleIcon(this, g);
			sides.getRightToggle().paintToggleIcon(this, g);
		}
	}

	@Override
	public JTree getProgramTree() {
		return programTree;
	}

	/** Renders the rows with the renderer, then with each PostTreeCellRenderer. */
	public void setTreeCellRenderer(TreeCellRenderer renderer) {
		programTree.setCellRenderer((tree, value, selected, expanded, leaf, row, hasFocus) -> {
			Component rendered = renderer.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
			for (PostTreeCellRenderer postRenderer : postRenderers.get()) {
				rendered = postRenderer.postRender(rendered, value);
			}
			return rendered;
		});
	}

	public void expandTree() {
		for (int row = 0; row < programTree.getRowCount(); row++) {
			programTree.expandRow(row);
		}
	}

	@Override
	public void selectTab(Class<? extends CardPanel> tabClass) {
		for (int i = 0; i < tabs.getTabCount(); i++) {
			if (tabs.getComponentAt(i).getClass() == tabClass) {
				tabs.setSelectedIndex(i);
			}
		}
	}
}
