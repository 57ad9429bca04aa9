/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.einstellungen;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileNameExtensionFilter;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmLog;
import tmtemplate.tmUtils.TmTimestamp;

/**
 * Settings page (and picker): the logos, table 10018. Columns: 0 owner "-30" (the rows the program reads),
 * 2 updated, 4 name, 5 image file (relative to the data folder, copied into DATA/logos), 7 standard J/N.
 */
public class PanelLogos extends PE_TAB {
	public static final int TAB_NR = 10018;
	public static final String EIGENTUEMER = "-30";
	private static final String LOGO_VERZ = "logos";

	public PanelLogos(Controller c) {
		super(c, new LogoDetail(c), filter(c));
		initTabelle(c);
	}

	private static PanelEinstellungListe_Filter_BenDef filter(Controller c) {
		PanelEinstellungListe_Filter_BenDef f = new PanelEinstellungListe_Filter_BenDef(c);
		f.addBedingung(0, EIGENTUEMER);
		return f;
	}

	/** column layout and sorting of the logo list */
	private static void initTabelle(Controller c) {
		String version = "1.00";
		TabellenColumns tc = c.getData().getTabellenSpalten().getTabellenColumnNachTabNr(TAB_NR, 0);
		if (tc == null || !tc.getVersion().equals(version)) {
			tc = new TabellenColumns(TAB_NR, 0, version);
			tc.addColumn(2, "updatedt", -1, 113, SwingConstants.LEFT, 1);
			tc.addColumn(4, "bezeichnung", 0, 220, SwingConstants.LEFT, 0);
			tc.addColumn(5, "datei", 1, 260, SwingConstants.LEFT, 0);
			tc.addColumn(7, "standard", 2, 80, SwingConstants.LEFT, 5);
			c.getData().getTabellenSpalten().set(tc);
		}
		TabellenSortierung ts = c.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(TAB_NR, 0);
		if (ts == null || !ts.getVersion().equals(version)) {
			ts = new TabellenSortierung(TAB_NR, 0, version, true, new TabellenSortierungsFeld[] { new TabellenSortierungsFeld(4, 0) });
			c.getData().getTabellenSortierungen().set(ts);
		}
	}

	/** copies the image into DATA/logos (under a free name); returns its path relative to the data folder */
	public static String kopiereLogo(Controller c, File bild) throws IOException {
		File verz = new File(c.getData().getDataVerz(), LOGO_VERZ);
		Files.createDirectories(verz.toPath());
		String name = bild.getName();
		int punkt = name.lastIndexOf('.');
		String basis = punkt > 0 ? name.substring(0, punkt) : name;
		String endung = punkt > 0 ? name.substring(punkt) : "";
		File ziel = new File(verz, name);
		for (int i = 2; ziel.exists(); i++) {
			ziel = new File(verz, basis + "_" + i + endung);
		}
		Files.copy(bild.toPath(), ziel.toPath());
		return LOGO_VERZ + "/" + ziel.getName();
	}

	/** the image of a logo row as an icon no larger than breite x hoehe, or null */
	static ImageIcon ladeBild(File datei, int breite, int hoehe) {
		if (datei == null || !datei.isFile()) {
			return null;
		}
		try {
			BufferedImage bild = ImageIO.read(datei);
			if (bild == null) {
				return null;
			}
			double faktor = Math.min(1.0, Math.min((double) breite / bild.getWidth(), (double) hoehe / bild.getHeight()));
			int w = Math.max(1, (int) (bild.getWidth() * faktor));
			int h = Math.max(1, (int) (bild.getHeight() * faktor));
			return new ImageIcon(bild.getScaledInstance(w, h, Image.SCALE_SMOOTH));
		} catch (IOException e) {
			TmLog.log("Logo nicht lesbar: " + datei + ": " + e);
			return null;
		}
	}

	/** list definition: table, buttons, preview of the selected logo */
	private static final class LogoDetail implements InterfacePanelEinstellungen_Detail {
		private final Controller controller;
		private final PanelEinstellungListeConfig config = new PanelEinstellungListeConfig();
		private final JPanel vorschauPanel = new JPanel(new BorderLayout());
		private final JLabel vorschau = new JLabel("", SwingConstants.CENTER);
		private PanelEinstellungListe liste;

		LogoDetail(Controller c) {
			this.controller = c;
			config.setJtreeName(c.s("logos"));
			config.setTabelleNummer(TAB_NR);
			config.setTabellenVariante(0);
			// a copy would get a creation time in column 0 and so leave the logos
			config.setButtonDublHide(true);
			config.setFeldNoDel(4);
			config.setDialogSize(new Dimension(750, 520));
			vorschau.setPreferredSize(new Dimension(320, 170));
			vorschauPanel.setBorder(BorderFactory.createTitledBorder(c.s("vorschau")));
			vorschauPanel.add(vorschau, BorderLayout.CENTER);
		}

		@Override
		public PanelEinstellungListeConfig getConfig() {
			return config;
		}

		@Override
		public InterfacePanel_Edit getPanelEinstellung_Edit() {
			return new LogoEditPanel(controller);
		}

		@Override
		public JPanel getPanel() {
			return vorschauPanel;
		}

		@Override
		public void setPanelTabelle(PanelEinstellungListe liste) {
			this.liste = liste;
		}

		@Override
		public void showDataboxZeile(List zeilen) {
			boolean eine = zeilen != null && zeilen.size() == 1;
			ImageIcon bild = null;
			if (eine) {
				DataboxZeile z = (DataboxZeile) zeilen.get(0);
				bild = ladeBild(new File(controller.getData().getDataVerz(), z.get(5)), 300, 150);
			}
			vorschau.setIcon(bild);
			vorschau.setText(eine && bild == null ? controller.s("kein_bild") : "");
		}
	}

	/** form of one logo: name, image file, standard */
	private static final class LogoEditPanel implements InterfacePanel_Edit {
		private final Controller controller;
		private final JPanel panel = new JPanel(new GridBagLayout());
		private final JTextField nameFeld = new JTextField(25);
		private final JTextField dateiFeld = new JTextField(25);
		private final JCheckBox standardBox = new JCheckBox();
		private final JLabel vorschau = new JLabel("", SwingConstants.CENTER);
		private DataboxZeile obj;
		/** image chosen in this form, copied into the data folder when saved */
		private File neueDatei;
		private boolean initialisiert;
		private boolean geaendert;

		LogoEditPanel(Controller c) {
			this.controller = c;
			dateiFeld.setEditable(false);
			JButton waehlenButton = new JButton(c.s("datei_waehlen") + " ...");
			waehlenButton.addActionListener(e -> dateiWaehlen());
			standardBox.addActionListener(e -> feldeGeaendert(3));
			TmListeners.initListener(this, nameFeld, 1);
			TmListeners.initListener(this, dateiFeld, 2);
			vorschau.setPreferredSize(new Dimension(320, 170));

			panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			GridBagConstraints g = new GridBagConstraints();
			g.insets = new Insets(4, 4, 4, 4);
			g.anchor = GridBagConstraints.WEST;
			g.gridx = 0;
			g.gridy = 0;
			panel.add(new JLabel(c.s("bezeichnung") + ":"), g);
			g.gridx = 1;
			g.gridwidth = 2;
			panel.add(nameFeld, g);
			g.gridwidth = 1;
			g.gridx = 0;
			g.gridy = 1;
			panel.add(new JLabel(c.s("datei") + ":"), g);
			g.gridx = 1;
			panel.add(dateiFeld, g);
			g.gridx = 2;
			panel.add(waehlenButton, g);
			g.gridx = 0;
			g.gridy = 2;
			panel.add(new JLabel(c.s("standard") + ":"), g);
			g.gridx = 1;
			panel.add(standardBox, g);
			g.gridx = 0;
			g.gridy = 3;
			g.gridwidth = 3;
			g.anchor = GridBagConstraints.CENTER;
			panel.add(vorschau, g);
		}

		private void dateiWaehlen() {
			JFileChooser chooser = new JFileChooser();
			chooser.setFileFilter(new FileNameExtensionFilter(controller.s("bilder"), "png", "jpg", "jpeg", "gif", "bmp"));
			if (chooser.showOpenDialog(panel) != JFileChooser.APPROVE_OPTION) {
				return;
			}
			neueDatei = chooser.getSelectedFile();
			dateiFeld.setText(neueDatei.getAbsolutePath());
			vorschau.setIcon(ladeBild(neueDatei, 300, 150));
			if (nameFeld.getText().trim().isEmpty()) {
				String name = neueDatei.getName();
				nameFeld.setText(name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name);
			}
		}

		@Override
		public String getPanelTitelEdit() {
			return controller.s("logo") + ": " + obj.get(4);
		}

		@Override
		public String getPanelTitelNew() {
			return controller.s("neues_logo");
		}

		@Override
		public void setObjToGui(DataboxZeile zeile) {
			initialisiert = false;
			obj = zeile;
			neueDatei = null;
			nameFeld.setText(zeile == null ? "" : zeile.get(4));
			dateiFeld.setText(zeile == null ? "" : zeile.get(5));
			standardBox.setSelected(zeile != null && zeile.get(7).equals("J"));
			vorschau.setIcon(zeile == null ? null : ladeBild(new File(controller.getData().getDataVerz(), zeile.get(5)), 300, 150));
			geaendert = false;
			initialisiert = true;
		}

		@Override
		public void setGuiToObj(DataboxZeile zeile) {
			if (neueDatei != null) {
				try {
					zeile.set(5, kopiereLogo(controller, neueDatei));
					neueDatei = null;
				} catch (IOException e) {
					TmLog.log("Logo kopieren: " + e);
					controller.showFehler(e.getMessage());
				}
			}
			zeile.set(0, EIGENTUEMER);
			zeile.set(2, TmTimestamp.getCurTimeStamp());
			zeile.set(4, nameFeld.getText().trim());
			zeile.set(7, standardBox.isSelected() ? "J" : "N");
			obj = zeile;
			geaendert = false;
		}

		@Override
		public boolean sindEingabenKorrekt() {
			FehlerMeldungController fehler = new FehlerMeldungController(controller);
			if (nameFeld.getText().trim().isEmpty()) {
				fehler.addFehlerLeeresFeld(controller.s("bezeichnung"));
			}
			if (dateiFeld.getText().trim().isEmpty()) {
				fehler.addFehlerLeeresFeld(controller.s("datei"));
			}
			if (fehler.istFehlerhaft()) {
				fehler.showFehlermeldung();
				return false;
			}
			return true;
		}

		@Override
		public JPanel getPanel() {
			return panel;
		}

		@Override
		public DataboxZeile getObj() {
			return obj;
		}

		@Override
		public boolean tabEscFragen() {
			return !geaendert;
		}

		@Override
		public String tabFrageTitle() {
			return controller.s("logo");
		}

		@Override
		public String tabFrageMess() {
			return controller.s("moechten_sie_die_vorgenommenen_aenderungen_speichern");
		}

		/** saves the form into its row (a new one when there is none) */
		@Override
		public boolean tabEscClickSave() {
			if (!sindEingabenKorrekt()) {
				return false;
			}
			if (obj == null) {
				DataboxZeile neu = controller.newDto();
				setGuiToObj(neu);
				controller.getData().add(TAB_NR, neu);
			} else {
				setGuiToObj(obj);
				controller.getData().updateTabelle(TAB_NR, obj);
			}
			return true;
		}

		/** discards the changes: the form shows its row again */
		@Override
		public void tabEscClickCancel() {
			setObjToGui(obj);
		}

		@Override
		public void tabClose(int index) {
			neueDatei = null;
		}

		@Override
		public void setEnterKeyListener(IListener l) {
			TmListeners.initEnterListener(l, nameFeld);
		}

		@Override
		public boolean isFormInitialisiert() {
			return initialisiert;
		}

		@Override
		public void feldeGeaendert(int feld) {
			geaendert = true;
		}
	}
}
