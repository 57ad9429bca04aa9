/*
 * Handles the category select button. Each click builds a fresh ServiceCategorySettingsPanel and
 * configures its list to hide the detail view, use table variant 1 and open at 550 by 600 pixels,
 * then shows it in a DialogEinstellungenDict. A ComboUpdateListener for the same edit panel is
 * handed to the dialog, so any row the dialog passes to it is selected in the panel's category
 * combo.
 */
package quavalia.leistung;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import quavalia.gui.settings.lists.detail.ServiceCategorySettingsPanel;

import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;

final class OpenDictButtonListener implements ActionListener {

    private LeistungEditPanel panel;

    OpenDictButtonListener(LeistungEditPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        /*
         * Übergebenes Panel konfigurieren ...
         */
        final InterfacePanelEinstellungen_Detail panelDetail = new ServiceCategorySettingsPanel(panel.controller);
        final PanelEinstellungListeConfig config = panelDetail.getConfig();

        // Datendetail nicht anzeigen
        config.setPanelDetailHide(true);

        // Tabellenvariante setzen
        config.setTabellenVariante(1);

        // Dialog-Größe setzen
        config.setDialogSize(new Dimension(550, 600));
        
        /*
         * ... und erzeugen
         */
        final DialogEinstellungenDict dialog = new DialogEinstellungenDict(panel.controller, 
                new PE_TAB(panel.controller, panelDetail, null),
                new ComboUpdateListener(panel));

        dialog.setVisible(true);
    }
    
}
