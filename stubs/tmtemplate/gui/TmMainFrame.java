/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.gui;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import tmtemplate.Controller;

/** Helpers for the main window: icon, title, size and position kept across starts. */
public final class TmMainFrame {
	private static final String K_X = "mainframe.x";
	private static final String K_Y = "mainframe.y";
	private static final String K_BREITE = "mainframe.breite";
	private static final String K_HOEHE = "mainframe.hoehe";
	private static final String K_MAX = "mainframe.maximiert";

	private TmMainFrame() {
	}

	public static void setIcon(Image icon, JFrame frame) {
		frame.setIconImage(icon);
	}

	/** title with name and version, bounds from the settings (saved again on close) */
	public static void initStandard(Controller c) {
		final JFrame frame = c.getGui();
		frame.setTitle("QuavaLia " + c.getVersion());

		int breite = c.getEinstellungInt(K_BREITE);
		int hoehe = c.getEinstellungInt(K_HOEHE);
		if (breite > 0 && hoehe > 0) {
			frame.setBounds(c.getEinstellungInt(K_X), c.getEinstellungInt(K_Y), breite, hoehe);
		} else {
			Dimension d = frame.getSize();
			frame.setSize(Math.max(d.width, 1100), Math.max(d.height, 750));
			frame.setLocationRelativeTo(null);
		}
		if ("J".equals(c.getEinstellung(K_MAX))) {
			frame.setExtendedState(Frame.MAXIMIZED_BOTH);
		}

		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				boolean maximiert = (frame.getExtendedState() & Frame.MAXIMIZED_BOTH) == Frame.MAXIMIZED_BOTH;
				c.setEinstellung(K_MAX, maximiert ? "J" : "N");
				if (!maximiert) {
					Rectangle r = frame.getBounds();
					c.setEinstellung(K_X, r.x);
					c.setEinstellung(K_Y, r.y);
					c.setEinstellung(K_BREITE, r.width);
					c.setEinstellung(K_HOEHE, r.height);
				}
			}
		});
	}
}
