/*
 * Drives the example device's main window the way a user would and checks that each action reaches
 * the model, the graph views and the side tables. Before each test, setUp loads a fresh PadConf
 * and starts a window on it, so no test sees another's changes. Each test finds widgets by type
 * with the recursive find, runs its action on the event dispatch thread through onEdt, and then
 * asserts on padDB or on view state. Because invokeAndWait blocks, every assertion sees the
 * finished result of the action before it; settle is used only where layout or painting is queued
 * later.
 */
package org.ti.PadConfTool.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSlider;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.ti.PadConfTool.ExampleDevice;
import org.ti.PadConfTool.controller.Bit_controller;
import org.ti.PadConfTool.controller.DPLL_controller;
import org.ti.PadConfTool.controller.Pad_controller;
import org.ti.PadConfTool.controller.Switch_controller;
import org.ti.PadConfTool.model.Block;
import org.ti.PadConfTool.model.Block_Label;
import org.ti.PadConfTool.model.Block_Pad;
import org.ti.PadConfTool.model.PadConf;
import org.ti.PadConfTool.model.Signal_Clock;

/**
 * The main window's jobs, on the example device loaded and shown as main() shows it (under Xvfb
 * in CI). Every user action runs on the event dispatch thread.
 */
public class MainInterfaceTest {

	/**
	 * Model behind the window; registers, signals and blocks are read back from it to check each
	 * action.
	 */
	private PadConf padDB;
	private MainInterface mi;

	@Before
	public void setUp() throws Exception {
		padDB = ExampleDevice.load();
		mi = ExampleDevice.start(padDB);
	}

	/**
	 * The window is disposed on the event dispatch thread, like every other Swing call here.
	 */
	@After
	public void tearDown() throws Exception {
		onEdt(() -> mi.dispose());
	}

	/**
	 * invokeAndWait blocks until the action has run, and rethrows the action's failure wrapped in
	 * an InvocationTargetException, so a failing action fails the test. Calling it from the event
	 * dispatch thread itself would throw.
	 */
	private void onEdt(Runnable _action) throws Exception {
		SwingUtilities.invokeAndWait(_action);
	}

	/**
	 * Depth-first preorder: the root comes before its children, in component order, so index 0 is
	 * the outermost or earliest match. A JMenu's items live in its popup menu, not in
	 * getComponents, so menus are walked through getMenuComponents.
	 */
	private static List find(Component _root, Class _type) {
		List found = new ArrayList();
		if (_type.isInstance(_root))
			found.add(_root);
		Component[] children = (_root instanceof JMenu) ? ((JMenu) _root).getMenuComponents()
				: (_root instanceof Container) ? ((Container) _root).getComponents() : new Component[0];
		for (int i = 0; i < children.length; i++)
			found.addAll(find(children[i], _type));
		return found;
	}

	private Object first(Class _type) {
		// The menu bar is not under the content pane, which is why clickMenu searches getJMenuBar
		// instead. Throws IndexOutOfBoundsException when nothing matches.
		return find(mi.getContentPane(), _type).get(0);
	}

	private void clickMenu(String _text) throws Exception {
		List items = find(mi.getJMenuBar(), JMenuItem.class);
		// Every item with that text is clicked, not just the first; an unknown text clicks nothing
		// and does not fail.
		for (int i = 0; i < items.size(); i++) {
			JMenuItem item = (JMenuItem) items.get(i);
			if (item.getText().equals(_text))
				onEdt(() -> item.doClick());
		}
	}

	/**
	 * Returns the first root of the model that is a Block_view for the named block, or null when
	 * there is none.
	 */
	private Object cell(String _blockName) {
		for (int i = 0; i < padDB.getRootCount(); i++) {
			Object root = padDB.getRootAt(i);
			if (root instanceof Block_view && ((Block_view) root).getModelBlock().getName().equals(_blockName))
				return root;
		}
		return null;
	}

	private void select(Object _cell) throws Exception {
		onEdt(() -> mi.getMainPadConfView().setSelectionCell(_cell));
	}

	private ConditionsPanel controllerView() {
		return (ConditionsPanel) mi.getConditionsPanel();
	}

	/**
	 * Throws ClassCastException if the named signal is not a Signal_Clock.
	 */
	private long frequency(String _signal) {
		return ((Signal_Clock) padDB.getSignal(_signal)).getFrequency();
	}

	@Test
	public void startShowsTheDeviceAsTheViewFilePlacesIt() {
		assertEquals("EXAMPLE_SOC Pad Configuration Tool", mi.getTitle());
		assertTrue(mi.isVisible());
		assertEquals(4, ((JTabbedPane) first(JTabbedPane.class)).getTabCount());
		// The expected bounds are the DPLL block's position and size as the view file places it.
		assertEquals(new Rectangle2D.Double(400, 92, 80, 45), mi.getMainPadConfView().getCellBounds(cell("DPLL")));
		// Each block must also have a mapped view in the thumbnail, not only in the main view.
		for (int i = 0; i < padDB.getBlocks().size(); i++)
			assertTrue(mi.getThumbnailClockTreeView().getGraphLayoutCache()
					.getMapping(cell(((Block) padDB.getBlocks().get(i)).getName()), false) != null);
	}

	@Test
	public void selectingAPadShowsItsControllerAndRegister() throws Exception {
		select(cell("UART1_RX"));
		assertTrue(controllerView().getBlockController() instanceof Pad_controller);
		// The pad is named UART1_RX but sits in the register named after UART1_TX; the trace test
		// below shows its [18:16] field in that register.
		assertEquals("CONTROL_PADCONF_UART1_TX", ((Registers_view) first(Registers_view.class)).getCurrRegister().getName());
	}

	@Test
	public void changingAPadInItsControllerUpdatesRegisterGraphSnapshotAndTrace() throws Exception {
		select(cell("UART1_RX"));
		JComboBox modes = (JComboBox) find(controllerView().getBlockController(), JComboBox.class).get(0);
		onEdt(() -> modes.setSelectedIndex(4));
		// Worked value: the reset value is 0x01180000, and mode 4 in bits 18:16 adds 4 << 16 =
		// 0x00040000, giving 0x011C0000.
		assertEquals(0x011C0000L, padDB.getRegister("CONTROL_PADCONF_UART1_TX").getValue());
		assertEquals("gpio_11", ((Block_view) cell("UART1_RX")).getUserObject());
		JTable snapshot = (JTable) find((Component) first(Snapshot_view.class), JTable.class).get(0);
		assertEquals("gpio_11", snapshot.getValueAt(1, 3));
		// The column shows the register's upper 16 bits: 0x011C0000 >> 16 = 0x11C.
		assertEquals("0x11C", snapshot.getValueAt(1, 2));
		JTable trace = (JTable) find((Component) first(Trace_view.class), JTable.class).get(0);
		// The last trace row is the most recent write.
		assertEquals("[18:16] UART1_RX_MUXMODE", trace.getValueAt(trace.getRowCount() - 1, 2));
		assertEquals("0x4", trace.getValueAt(trace.getRowCount() - 1, 3));
	}

	@Test
	public void clockTreeControllersChangeFrequencies() throws Exception {
		select(cell("I2C1_SW"));
		assertTrue(controllerView().getBlockController() instanceof Switch_controller);
		// The switch starts off, so the clock behind it reads 0 Hz until the toggle is clicked.
		assertEquals(0, frequency("i2c1_fck"));
		JToggleButton enable = (JToggleButton) find(controllerView().getBlockController(), JToggleButton.class).get(0);
		onEdt(() -> enable.doClick());
		assertEquals(50000000, frequency("i2c1_fck"));

		select(cell("DPLL"));
		assertTrue(controllerView().getBlockController() instanceof DPLL_controller);
		JComboBox mode = (JComboBox) find(controllerView().getBlockController(), JComboBox.class).get(0);
		onEdt(() -> mode.setSelectedItem("LOW_POWER_BYPASS"));
		assertEquals(96000000, frequency("dpll_ck"));
		// The label is formatted in MHz: 96000000 / 1000000 = 96.0.
		assertEquals("96.0 MHz", ((Block_view) cell("label_dpll_ck")).getUserObject());
		assertEquals(5, padDB.getBitfield("CM_CLKEN_PLL", "EN_DPLL").getValue());
	}

	@Test
	public void selectingASignalShowsItsInfo() throws Exception {
		// Selecting an edge rather than a block makes the conditions panel show a signal
		// controller.
		Signal_view edge = mi.getMainPadConfView().getSignalView("fof_ck", "CLKOUT");
		select(edge);
		assertTrue(controllerView().containsSignalController());
		assertEquals("fof_ck", controllerView().getSignalController().getSignal().getName());
	}

	@Test
	public void zoomSliderScalesTheMainView() throws Exception {
		JSlider zoom = (JSlider) first(JSlider.class);
		onEdt(() -> zoom.setValue(150));
		// The slider works in percent: 150 gives a scale of 150 / 100 = 1.5.
		assertEquals(1.5, mi.getMainPadConfView().getScale(), 0.001);
		// The thumbnail keeps its own scale below 1 and is not tied to the main zoom.
		assertTrue(mi.getThumbnailClockTreeView().getScale() < 1.0);
	}

	@Test
	public void aBitOfTheRegistersViewDrivesThePad() throws Exception {
		JComboBox registers = (JComboBox) find((Component) first(Registers_view.class), JComboBox.class).get(0);
		// The combo box items carry a "SCM. " prefix in front of the register name.
		onEdt(() -> registers.setSelectedItem("SCM. CONTROL_PADCONF_UART1_TX"));
		// Only the bit at position 2 is toggled; the pad's mode must follow that register write.
		List bits = find((Component) first(Registers_view.class), Bit_controller.class);
		for (int i = 0; i < bits.size(); i++) {
			Bit_controller bit = (Bit_controller) bits.get(i);
			if (bit.getBit().getPosition() == 2)
				onEdt(() -> ((JToggleButton) find(bit, JToggleButton.class).get(0)).doClick());
		}
		assertEquals("gpio_10", ((Block_Pad) padDB.getBlock("UART1_TX")).getSelectedModeName());
		assertEquals("gpio_10", ((Block_view) cell("UART1_TX")).getUserObject());
	}

	@Test
	public void searchViewSelectsAPadFromModuleAndSignal() throws Exception {
		// The three lists are told apart only by their preorder position in the search view.
		List lists = find((Component) first(Search_view.class), JList.class);
		JList modules = (JList) lists.get(0);
		JList signals = (JList) lists.get(1);
		JList pads = (JList) lists.get(2);
		onEdt(() -> modules.setSelectedValue("i2c1", false));
		// Each choice narrows the next list: module i2c1 offers 2 signals, and signal i2c1_sda
		// offers 1 pad.
		assertEquals(2, signals.getModel().getSize());
		onEdt(() -> signals.setSelectedValue("i2c1_sda", false));
		assertEquals(1, pads.getModel().getSize());
		onEdt(() -> pads.setSelectedIndex(0));
		assertEquals("I2C1_SDA", controllerView().getBlockController().getBlock().getName());
	}

	@Test
	public void snapshotRowSelectsItsPad() throws Exception {
		JTable snapshot = (JTable) find((Component) first(Snapshot_view.class), JTable.class).get(0);
		assertEquals(6, snapshot.getRowCount());
		// Column 1 holds the register address as hex text.
		assertEquals("0x48002038", snapshot.getValueAt(4, 1));
		onEdt(() -> snapshot.setRowSelectionInterval(4, 4));
		assertEquals("MCSPI1_CLK", controllerView().getBlockController().getBlock().getName());
	}

	@Test
	public void resetTraceViewClearsTheTrace() throws Exception {
		JTable trace = (JTable) find((Component) first(Trace_view.class), JTable.class).get(0);
		// The write runs on the event dispatch thread because it updates the trace table's model.
		onEdt(() -> padDB.getBitfield("CM_FCLKEN", "EN_I2C1").setValue(1));
		assertTrue(trace.getRowCount() > 0);
		clickMenu("Reset Trace View");
		assertEquals(0, trace.getRowCount());
	}

	@Test
	public void switchingTabsKeepsTheSidePanesAndDividers() throws Exception {
		JTabbedPane tabs = (JTabbedPane) first(JTabbedPane.class);
		// Index 1 is the second split pane in preorder, i.e. the one nested inside the first.
		JSplitPane mainSplit = (JSplitPane) find(tabs.getComponentAt(0), JSplitPane.class).get(1);
		onEdt(() -> mainSplit.setDividerLocation(900));
		onEdt(() -> tabs.setSelectedIndex(1));
		// A Swing component has only one parent, so the shared side panels must move into the tab
		// being shown.
		assertTrue(SwingUtilities.isDescendingFrom(mi.getConditionsPanel(), tabs.getComponentAt(1)));
		assertTrue(SwingUtilities.isDescendingFrom(mi.getRegistersPanel(), tabs.getComponentAt(1)));
		// The divider position set on the first tab must carry over to the second.
		assertEquals(900, ((JSplitPane) find(tabs.getComponentAt(1), JSplitPane.class).get(1)).getDividerLocation());
		onEdt(() -> tabs.setSelectedIndex(0));
		assertTrue(SwingUtilities.isDescendingFrom(mi.getConditionsPanel(), tabs.getComponentAt(0)));
	}

	@Test
	public void powerOnResetRestoresTheResetValues() throws Exception {
		// The pad mode is changed in the model directly, without going through a controller.
		onEdt(() -> ((Block_Pad) padDB.getBlock("UART1_RX")).setSelectedMode(4));
		select(cell("CORE_DIV"));
		JComboBox factors = (JComboBox) find(controllerView().getBlockController(), JComboBox.class).get(0);
		// Index 2 of the divider brings core_ck from its reset value of 100000000 down to
		// 50000000.
		onEdt(() -> factors.setSelectedIndex(2));
		assertEquals(50000000, frequency("core_ck"));
		clickMenu("Power-on Reset");
		// Power-on reset must undo both changes: the register goes back to 0x01180000 and core_ck
		// back to 100 MHz.
		assertEquals(0x01180000L, padDB.getRegister("CONTROL_PADCONF_UART1_TX").getValue());
		assertEquals("uart1_rx", ((Block_view) cell("UART1_RX")).getUserObject());
		assertEquals(0x100L, padDB.getRegister("CM_CLKSEL").getValue());
		assertEquals(100000000, frequency("core_ck"));
	}

	@Test
	public void refreshMainViewKeepsEveryCell() throws Exception {
		// Counts the cell views before and after the refresh, so a rebuild that drops or
		// duplicates cells shows up.
		int cells = mi.getMainPadConfView().getGraphLayoutCache().getCellViews().length;
		clickMenu("Refresh Main View");
		assertEquals(cells, mi.getMainPadConfView().getGraphLayoutCache().getCellViews().length);
	}

	@Test
	public void zoomInDoublesTheStartScale() throws Exception {
		// The start scale is 1.0, so one zoomIN gives 2.0.
		onEdt(() -> ((MainPadConf_Panel) mi.getPadConfPanel()).zoomIN());
		assertEquals(2.0, mi.getMainPadConfView().getScale(), 0.001);
	}

	@Test
	public void aTextLabelShowsItsNewText() throws Exception {
		Block_Label title = (Block_Label) padDB.getBlock("TITLE");
		// updateBlock is needed as well as setText; it is what makes the view cell take the
		// block's new text.
		onEdt(() -> {
			title.setText("Clock tree");
			mi.getMainPadConfView().updateBlock(title);
		});
		assertEquals("Clock tree", ((Block_view) cell("TITLE")).getUserObject());
	}

	@Test
	public void thumbnailRectangleFollowsAResizedThumbnail() throws Exception {
		JTabbedPane tabs = (JTabbedPane) first(JTabbedPane.class);
		JSplitPane mainSplit = (JSplitPane) find(tabs.getComponentAt(0), JSplitPane.class).get(1);
		ThumbNailPadConf_Panel thumb = (ThumbNailPadConf_Panel) mi.getPadConfMapPanel();
		MainPadConf_Panel main = (MainPadConf_Panel) mi.getPadConfPanel();
		// Moving the divider by 300 pixels resizes the main view, and the thumbnail's rectangle
		// has to follow.
		onEdt(() -> mainSplit.setDividerLocation(mainSplit.getDividerLocation() - 300));
		settle();
		// An array is used because lambdas can only capture effectively final locals, while array
		// elements stay writable.
		double[] widths = new double[2];
		onEdt(() -> {
			// Expected width = visible width × thumbnail width / main width; for example 600 × 300
			// / 1200 = 150.
			widths[0] = main.getGraph().getVisibleRect().getWidth() * thumb.getGraph().getWidth() / main.getGraph().getWidth();
			widths[1] = thumb.thumbNailRectangle.getWidth();
		});
		// A 2 pixel tolerance allows for rounding when scaling.
		assertEquals(widths[0], widths[1], 2);
	}

	@Test
	public void aRepaintedThumbnailKeepsTheViewRectangle() throws Exception {
		ThumbNailPadConf_Panel thumb = (ThumbNailPadConf_Panel) mi.getPadConfMapPanel();
		settle();
		int[] pixels = new int[2];
		onEdt(() -> {
			BufferedImage image = new BufferedImage(thumb.getWidth(), thumb.getHeight(), BufferedImage.TYPE_INT_RGB);
			Graphics g = image.getGraphics();
			thumb.paint(g);
			g.dispose();
			// The rectangle is clipped to the graph's size so that every getRGB call stays inside
			// the image.
			Rectangle rect = thumb.thumbNailRectangle.intersection(new Rectangle(thumb.getGraph().getSize()));
			for (int x = rect.x; x < rect.x + rect.width; x++)
				for (int y = rect.y; y < rect.y + rect.height; y++) {
					pixels[0]++;
					// The rectangle is in graph coordinates, while the panel was painted, so the
					// graph's offset inside the panel is added.
					if (image.getRGB(thumb.getGraph().getX() + x, thumb.getGraph().getY() + y) == 0xFF0000FF)
						pixels[1]++;
				}
		});
		// The rectangle must not be empty, and more than half of its pixels must be that color.
		assertTrue(pixels[0] > 0 && pixels[1] > pixels[0] / 2);
	}

	/** Lets the layouts and paints that the last action queued run out. */
	private void settle() throws Exception {
		// Five rounds of a 200 ms sleep followed by an empty event dispatch task. Each empty
		// invokeAndWait returns only after all events queued before it have run.
		for (int i = 0; i < 5; i++) {
			Thread.sleep(200);
			onEdt(() -> {});
		}
	}
}
