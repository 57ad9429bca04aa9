/*
 * Extends the tmtemplate Controller to hold one DataboxZeile and to build the ordered wizard panel
 * list, passing this controller to each panel.
 */
package quavalia;

import java.util.ArrayList;
import java.util.List;

import quavalia.ui.wizard.WizardPanelAbschluss;
import quavalia.ui.wizard.WizardPanelEinleitung;
import quavalia.ui.wizard.WizardPanelKunde;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.gui.wizard.DialogWizard_Panel_Lang;

public final class KranController extends Controller{
	
	/**
	 * Stays null until setZeile is called, so getZeile returns null before then.
	 */
	private DataboxZeile zeile = null;

	public KranController(String projectName,String version) {
		super(projectName,version);
	}
	
	public final DataboxZeile getZeile() {
		return zeile;
	}
	
	public final void setZeile(DataboxZeile zeile) {
		this.zeile = zeile;
	}

	@Override
	public final List getWizardPanels(boolean lang) {	
        final List panelArray = new ArrayList<>();
        
        // With lang true, the language panel comes first and the list holds four panels; otherwise
        // it holds three, starting with WizardPanelEinleitung.
        if(lang){
        	panelArray.add(new DialogWizard_Panel_Lang(this));
        }
        
        panelArray.add(new WizardPanelEinleitung(this));
        panelArray.add(new WizardPanelKunde(this));
        panelArray.add(new WizardPanelAbschluss(this));
        
        return panelArray;
	}

}
