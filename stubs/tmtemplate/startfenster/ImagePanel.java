/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.startfenster;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/** Panel painting an image (the splash logo), centred. */
public class ImagePanel extends JPanel {
	private static final int MIN_BREITE = 400;
	private static final int MIN_HOEHE = 250;

	private final Image img;

	public ImagePanel(Image img) {
		// ImageIcon waits until the image is loaded, so its size is known
		ImageIcon icon = new ImageIcon(img);
		this.img = icon.getImage();
		Dimension d = new Dimension(Math.max(icon.getIconWidth(), MIN_BREITE), Math.max(icon.getIconHeight(), MIN_HOEHE));
		setPreferredSize(d);
		setMinimumSize(d);
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		int w = img.getWidth(this);
		int h = img.getHeight(this);
		if (w > 0 && h > 0) {
			g.drawImage(img, (getWidth() - w) / 2, (getHeight() - h) / 2, this);
		}
	}
}
