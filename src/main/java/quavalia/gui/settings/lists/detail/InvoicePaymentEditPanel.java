package quavalia.gui.settings.lists.detail;

import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmTimestamp;

/**
 * Formular einer Leistungskategorie (Tabelle 10031: 4 standard J/N, 6 bezeichnung).
 */
final class InvoicePaymentEditPanel extends JPanel implements InterfacePanel_Edit {

	private Controller controller;
	private String timestamp = TmTimestamp.getCurTimeStamp();
	private JTextField bezeichnungField = new JTextField();
	private JCheckBox standardCheckBox = new JCheckBox();

	InvoicePaymentEditPanel(Controller controller) {
		this.controller = controller;
		setLayout(new GridLayout(2, 2, 6, 6));
		add(new JLabel(controller.s("bezeichnung") + ":"));
		add(bezeichnungField);
		add(new JLabel(controller.s("standard") + ":"));
		add(standardCheckBox);
	}

	@Override
	public final String getPanelTitelEdit() {
		return controller.s("aendern");
	}

	@Override
	public final String getPanelTitelNew() {
		return controller.s("anlegen");
	}

	@Override
	public final void setObjToGui(DataboxZeile zeile) {
		if (zeile == null) {
			return;
		}
		if (!zeile.get(0).isEmpty()) {
			timestamp = zeile.get(0);
		}
		bezeichnungField.setText(zeile.get(6));
		standardCheckBox.setSelected(zeile.get(4).equals("J"));
	}

	@Override
	public final void setGuiToObj(DataboxZeile zeile) {
		zeile.set(0, timestamp);
		if (zeile.get(2).isEmpty()) {
			zeile.set(2, timestamp);
		} else {
			zeile.set(2, TmTimestamp.getCurTimeStamp());
		}
		zeile.set(4, standardCheckBox.isSelected() ? "J" : "N");
		zeile.set(6, bezeichnungField.getText());
	}

	@Override
	public final boolean sindEingabenKorrekt() {
		FehlerMeldungController fehler = new FehlerMeldungController(controller);
		if (bezeichnungField.getText().trim().isEmpty()) {
			fehler.addFehlerLeeresFeld(controller.s("bezeichnung"));
		}
		if (fehler.istFehlerhaft()) {
			fehler.showFehlermeldung();
			return false;
		}
		return true;
	}

	@Override
	public final JPanel getPanel() {
		return this;
	}

	@Override
	public final DataboxZeile getObj() {
		return null;
	}

	@Override
	public final boolean tabEscFragen() {
		return false;
	}

	@Override
	public final String tabFrageTitle() {
		return controller.s("bestaetigung");
	}

	@Override
	public final String tabFrageMess() {
		return controller.s("moechten_sie_die_vorgenommenen_aenderungen_speichern");
	}

	@Override
	public final boolean tabEscClickSave() {
		return true;
	}

	@Override
	public final void tabEscClickCancel() {
	}

	@Override
	public final void tabClose(int index) {
	}

	@Override
	public final void setEnterKeyListener(IListener listener) {
		TmListeners.initEnterListener(listener, bezeichnungField);
	}

	@Override
	public final boolean isFormInitialisiert() {
		return true;
	}

	@Override
	public final void feldeGeaendert(int feld) {
	}
}
