/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.gui.standard;

import java.awt.Image;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmLog;
import tmtemplate.tmUtils.TmTimestamp;

/**
 * Photos of an owner in table tabNr (1122): the chosen image file is copied into the data folder
 * (fotos/<tabNr>_<objId>/) and listed with a thumbnail. Columns: 0 owner id, 1 created, 2 updated,
 * 3 title, 4 file path relative to the data folder.
 * nurLesen hides the buttons; breite/hoehe = thumbnail size in pixels (0 = 120).
 */
public class TmPanelFotos extends TmPanelUnterliste {
	private final int breite;
	private final int hoehe;
	private final Map<String, ImageIcon> vorschauen = new HashMap<String, ImageIcon>();

	public TmPanelFotos(Controller controller, int objId, int tabNr, int tabVar, boolean nurLesen, int breite,
			int hoehe) {
		super(controller, objId, tabNr, tabVar);
		this.breite = breite > 0 ? breite : 120;
		this.hoehe = hoehe > 0 ? hoehe : 120;
		addFeld(3, "bezeichnung");
		initGui();
		table.setRowHeight(this.hoehe + 4);
		table.getColumnModel().getColumn(0).setPreferredWidth(this.breite + 4);
		table.getColumnModel().getColumn(0).setMaxWidth(this.breite + 4);
		buttonPanel.setVisible(!nurLesen);
	}

	protected int getSpaltenAnzahl() {
		return super.getSpaltenAnzahl() + 1;
	}

	protected String getSpaltenName(int spalte) {
		return spalte == 0 ? controller.s("foto") : super.getSpaltenName(spalte - 1);
	}

	protected Class<?> getSpaltenKlasse(int spalte) {
		return spalte == 0 ? ImageIcon.class : super.getSpaltenKlasse(spalte - 1);
	}

	protected Object getWert(DataboxZeile z, int spalte) {
		return spalte == 0 ? getVorschau(z.get(4)) : super.getWert(z, spalte - 1);
	}

	private ImageIcon getVorschau(String pfad) {
		ImageIcon icon = vorschauen.get(pfad);
		if (icon == null) {
			ImageIcon bild = new ImageIcon(new File(controller.getData().getDataVerz(), pfad).getPath());
			double faktor = Math.min((double) breite / Math.max(1, bild.getIconWidth()),
					(double) hoehe / Math.max(1, bild.getIconHeight()));
			icon = new ImageIcon(bild.getImage().getScaledInstance(Math.max(1, (int) (bild.getIconWidth() * faktor)),
					Math.max(1, (int) (bild.getIconHeight() * faktor)), Image.SCALE_SMOOTH));
			vorschauen.put(pfad, icon);
		}
		return icon;
	}

	/** New photo: choose an image file, copy it into the data folder, add the row. */
	protected void neu() {
		JFileChooser chooser = new JFileChooser();
		chooser.setFileFilter(new FileNameExtensionFilter(controller.s("bilder"), "jpg", "jpeg", "png", "gif", "bmp"));
		if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		File quelle = chooser.getSelectedFile();
		String pfad = "fotos/" + tabNr + "_" + objId + "/" + System.currentTimeMillis() + "_"
				+ quelle.getName();
		try {
			File ziel = new File(controller.getData().getDataVerz(), pfad);
			ziel.getParentFile().mkdirs();
			Files.copy(quelle.toPath(), ziel.toPath());
		} catch (Exception e) {
			TmLog.log(e.toString());
			controller.showFehler(e.getMessage());
			return;
		}
		DataboxZeile zeile = controller.newDto();
		zeile.set(0, objId + "");
		zeile.set(1, TmTimestamp.getCurTimeStamp());
		zeile.set(2, TmTimestamp.getCurTimeStamp());
		zeile.set(3, quelle.getName());
		zeile.set(4, pfad);
		speichern(zeile, true);
	}

	/** Deleting a photo also deletes its copied file. */
	protected boolean loeschen(DataboxZeile zeile) {
		if (!super.loeschen(zeile)) {
			return false;
		}
		new File(controller.getData().getDataVerz(), zeile.get(4)).delete();
		vorschauen.remove(zeile.get(4));
		return true;
	}
}
