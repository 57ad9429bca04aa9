package quavalia.gui.settings.lists;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmTextArea;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;

/**
 * Edit form for one row of a settings table of the invoice (own addresses, text templates, payment methods,
 * bank accounts, footers, money accounts, invoice descriptions): one field per column, column 0/2 created and
 * updated time stamps as in the program's other edit forms. Forms of their own (doctor, document, article) extend
 * it through the protected constructor and layoutFelder and override the reading, writing and checking of the row.
 */
public class SettingsRowEditPanel extends JPanel implements InterfacePanel_Edit {

	/** field kinds */
	public static final int TEXT = 0;
	public static final int TEXTBLOCK = 1;
	public static final int SPALTENANZAHL = 2;
	public static final int STANDARD = 5;

	protected final Controller controller;
	protected boolean initialized = false;
	/** the row shown; set only by the forms of their own (the settings rows answer getObj with null) */
	protected DataboxZeile zeile;
	private String createdTimestamp;
	private int[] spalten;
	private int[] arten;
	private JComponent[] felder;

	/** spalten: columns of the row; namen: their label keys; arten: TEXT, TEXTBLOCK, SPALTENANZAHL or STANDARD */
	public SettingsRowEditPanel(Controller controller, int[] spalten, String[] namen, int[] arten) {
		this.controller = controller;
		this.spalten = spalten;
		this.arten = arten;
		this.felder = new JComponent[spalten.length];
		this.createdTimestamp = TmTimestamp.getCurTimeStamp();

		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(4, 6, 4, 6);
		for (int i = 0; i < spalten.length; i++) {
			c.gridy = i;
			c.gridx = 0;
			c.weightx = 0;
			c.weighty = 0;
			c.fill = GridBagConstraints.NONE;
			c.anchor = GridBagConstraints.NORTHEAST;
			add(new JLabel(controller.s(namen[i]) + ":"), c);
			c.gridx = 1;
			c.weightx = 1;
			c.anchor = GridBagConstraints.NORTHWEST;
			c.fill = GridBagConstraints.HORIZONTAL;
			if (arten[i] == STANDARD) {
				felder[i] = new JCheckBox();
				add(felder[i], c);
			} else if (arten[i] == SPALTENANZAHL) {
				felder[i] = new JComboBox<>(new String[] { "4", "3", "2", "1" });
				add(felder[i], c);
			} else if (arten[i] == TEXTBLOCK) {
				JTextArea area = new JTextArea(5, 40);
				area.setFont(UIManager.getFont("TextField.font"));
				area.setLineWrap(true);
				area.setWrapStyleWord(true);
				TmTextArea.turnOffTabs(area);
				felder[i] = area;
				c.fill = GridBagConstraints.BOTH;
				c.weighty = 1;
				add(new JScrollPane(area), c);
			} else {
				felder[i] = new JTextField(30);
				add(felder[i], c);
			}
		}
		initialized = true;
	}

	/** for forms of their own: they lay out their fields with layoutFelder and set initialized when built */
	protected SettingsRowEditPanel(Controller controller) {
		this.controller = controller;
		this.createdTimestamp = TmTimestamp.getCurTimeStamp();
	}

	/** one row per field, its label (text key) on the left, the fields breite wide */
	protected final void layoutFelder(JComponent[] felder, String[] texte, int breite) {
		this.felder = felder;
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setAutoCreateContainerGaps(true);
		GroupLayout.ParallelGroup labelGruppe = layout.createParallelGroup(GroupLayout.Alignment.TRAILING);
		GroupLayout.ParallelGroup feldGruppe = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
		GroupLayout.SequentialGroup zeilen = layout.createSequentialGroup();
		for (int i = 0; i < felder.length; i++) {
			JLabel label = new JLabel(controller.s(texte[i]) + ":");
			labelGruppe.addComponent(label);
			feldGruppe.addComponent(felder[i], GroupLayout.DEFAULT_SIZE, breite, Short.MAX_VALUE);
			if (i > 0) {
				zeilen.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
			}
			zeilen.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(label)
					.addComponent(felder[i], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
		}
		layout.setHorizontalGroup(layout.createSequentialGroup()
				.addGroup(labelGruppe)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(feldGruppe));
		layout.setVerticalGroup(zeilen);
	}

	/** keeps the created time stamp (column 0) of a stored row */
	protected final void leseZeitstempel(DataboxZeile zeile) {
		if (!zeile.get(0).isEmpty()) {
			createdTimestamp = zeile.get(0);
		}
	}

	/** column 0 created, column 2 updated time stamp */
	protected final void setzeZeitstempel(DataboxZeile zeile) {
		zeile.set(0, createdTimestamp);
		if (zeile.get(2).isEmpty()) {
			zeile.set(2, createdTimestamp);
		} else {
			zeile.set(2, TmTimestamp.getCurTimeStamp());
		}
	}

	@Override
	public String getPanelTitelEdit() {
		return controller.s("aendern");
	}

	@Override
	public final String getPanelTitelNew() {
		return controller.s("anlegen");
	}

	@Override
	public void setObjToGui(DataboxZeile zeile) {
		if (zeile == null) {
			return;
		}
		leseZeitstempel(zeile);
		for (int i = 0; i < spalten.length; i++) {
			String wert = zeile.get(spalten[i]);
			if (arten[i] == STANDARD) {
				((JCheckBox) felder[i]).setSelected(wert.equals("J"));
			} else if (arten[i] == SPALTENANZAHL) {
				TmUtils.setComboItem(wert, (JComboBox) felder[i]);
			} else if (arten[i] == TEXTBLOCK) {
				((JTextArea) felder[i]).setText(wert);
			} else {
				((JTextField) felder[i]).setText(wert);
			}
		}
	}

	@Override
	public void setGuiToObj(DataboxZeile zeile) {
		setzeZeitstempel(zeile);
		for (int i = 0; i < spalten.length; i++) {
			if (arten[i] == STANDARD) {
				zeile.set(spalten[i], ((JCheckBox) felder[i]).isSelected() ? "J" : "N");
			} else if (arten[i] == SPALTENANZAHL) {
				zeile.set(spalten[i], TmUtils.getComboValue((JComboBox) felder[i]));
			} else if (arten[i] == TEXTBLOCK) {
				zeile.set(spalten[i], ((JTextArea) felder[i]).getText());
			} else {
				zeile.set(spalten[i], ((JTextField) felder[i]).getText());
			}
		}
	}

	@Override
	public boolean sindEingabenKorrekt() {
		return true;
	}

	@Override
	public final JPanel getPanel() {
		return this;
	}

	@Override
	public final DataboxZeile getObj() {
		return zeile;
	}

	@Override
	public final boolean tabEscFragen() {
		return true;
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
	public final void feldeGeaendert(int feld) {
	}

	@Override
	public final boolean isFormInitialisiert() {
		return initialized;
	}

	@Override
	public final void tabClose(int index) {
	}

	/** ENTER in a one-line field saves the dialog */
	@Override
	public final void setEnterKeyListener(IListener listener) {
		for (JComponent feld : felder) {
			if (feld instanceof JTextField) {
				TmListeners.initEnterListener(listener, (JTextField) feld);
			}
		}
	}
}
