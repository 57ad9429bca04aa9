/*
 * Builds a modal dialog owned by the controller's main window, with two buttons: one creates a new
 * appointment and one picks a time, and each button's listener is handed this dialog. The
 * controller, the data row and the listener given to the constructor are kept in package-visible
 * fields next to the buttons. The constructor sets up the buttons, lays them out with GroupLayout,
 * packs the window, binds Escape to a cancel listener and centers the dialog on screen. Last, it
 * replaces the title and button labels with strings looked up through the controller.
 */
package quavalia.ui;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

public final class NewAppointmentDialog extends JDialog {
	private JButton newButton;
	private JButton pickTimeButton;
	Controller controller;
	DataboxZeile row;
	IListener listener;

	public NewAppointmentDialog(Controller controller, DataboxZeile row,
			IListener listener) {
		// Passing true makes the dialog modal, so it blocks input to the controller's window while
		// it is open.
		super(controller.getGui(), true);
		this.controller = controller;
		this.row = row;
		this.listener = listener;
		this.newButton = new JButton();
		this.pickTimeButton = new JButton();
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.newButton.setIcon(new ImageIcon(NewAppointmentDialog.class
				.getResource("/termin_add_24.png")));
		this.newButton.setText("Neuer Termin");
		this.newButton.addActionListener(new NewAppointmentListener(this));
		this.pickTimeButton.setText("Zeitpunkt auswählen");
		this.pickTimeButton.addActionListener(new PickTimeListener(this));

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// The leading gap is at least 223 pixels and can grow up to 32767, so any extra width goes
		// to the left and the two buttons stay at the right edge, pick-time first.
		layout.setHorizontalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup()
						.addContainerGap(223, 32767)
						.addComponent(this.pickTimeButton)
						.addPreferredGap(
								LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(this.newButton).addContainerGap()));

		// The inner group passes false, so its height does not follow the outer layout; each
		// button has default minimum and preferred sizes (-1) and a 32767 maximum, so both stretch
		// to the same height.
		layout.setVerticalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(
								layout.createParallelGroup(
										GroupLayout.Alignment.LEADING, false)
										.addComponent(this.newButton, -1, -1,
												32767)
										.addComponent(this.pickTimeButton, -1,
												-1, 32767)).addContainerGap(-1,
								32767)));

		// Packing has to happen before centering, because getWidth and getHeight report the real
		// size only after the layout has been applied.
		pack();
		// close the dialog with the Escape key
		getRootPane().registerKeyboardAction(new CancelListener(this),
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		// center on screen
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// For example, a 1920 by 1080 screen and a 400 by 80 dialog give an origin of (760, 500).
		setLocation((screenSize.width - getWidth()) / 2,
				(screenSize.height - getHeight()) / 2);
		// These lookups overwrite the fixed German labels set above, so the texts shown are the
		// controller's strings for these keys.
		setTitle(this.controller.s("neuer_termin"));
		this.newButton.setText(this.controller.s("neuer_termin"));
		this.pickTimeButton.setText(this.controller
				.s("zeitpunkt_auswaehlen"));
	}
}
