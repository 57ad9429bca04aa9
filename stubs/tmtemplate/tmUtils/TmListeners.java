/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.tmUtils;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import tmtemplate.einstellungen.IListener;

/** Attaches change and ENTER listeners to Swing fields. */
public final class TmListeners {

	private TmListeners() {
	}

	/** Passes a change on to the form, but only once the form is initialised. */
	private static void melden(TmListenersInterface l, int id) {
		if (l.isFormInitialisiert()) {
			l.feldeGeaendert(id);
		}
	}

	private static void initDocument(final TmListenersInterface l, JTextComponent f, final int id) {
		f.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				melden(l, id);
			}

			public void removeUpdate(DocumentEvent e) {
				melden(l, id);
			}

			public void changedUpdate(DocumentEvent e) {
				melden(l, id);
			}
		});
	}

	public static void initListener(TmListenersInterface l, JTextField f, int id) {
		initDocument(l, f, id);
	}

	public static void initListener(TmListenersInterface l, JTextArea f, int id) {
		initDocument(l, f, id);
	}

	/** Selection of another item, and for an editable combo also typing into its editor. */
	public static void initListener(final TmListenersInterface l, JComboBox f, final int id) {
		f.addItemListener(e -> {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				melden(l, id);
			}
		});
		Component editor = f.getEditor().getEditorComponent();
		if (editor instanceof JTextComponent) {
			initDocument(l, (JTextComponent) editor, id);
		}
	}

	public static void initListener(final TmListenersInterface l, JRadioButton f, final int id) {
		f.addItemListener(e -> melden(l, id));
	}

	/** ENTER pressed in komponente calls l.updateListener(quelle). */
	private static void initEnter(final IListener l, Component komponente, final Object quelle) {
		komponente.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					l.updateListener(quelle);
				}
			}
		});
	}

	public static void initEnterListener(IListener l, JTextField f) {
		initEnter(l, f, f);
	}

	public static void initEnterListener(IListener l, JComboBox f) {
		initEnter(l, f.getEditor().getEditorComponent(), f);
	}
}
