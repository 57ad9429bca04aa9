/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.einstellungen.miListe;

import javax.swing.JPanel;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmListenersInterface;

/** Edit form for one row, shown in DialogEinstellung_Edit or as a tab (TmTabReiter). */
public interface InterfacePanel_Edit extends TmListenersInterface {
	String getPanelTitelEdit();

	String getPanelTitelNew();

	void setObjToGui(DataboxZeile zeile);

	void setGuiToObj(DataboxZeile zeile);

	boolean sindEingabenKorrekt();

	JPanel getPanel();

	DataboxZeile getObj();

	/** true: the form may close without the save question (nothing unsaved); false: ask first */
	boolean tabEscFragen();

	String tabFrageTitle();

	String tabFrageMess();

	boolean tabEscClickSave();

	void tabEscClickCancel();

	void tabClose(int index);

	void setEnterKeyListener(IListener l);
}
