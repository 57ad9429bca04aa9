package quavalia.editpanels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import quavalia.ui.MainFrame;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.tmUtils.TmZahl;

/** Deletes the selected appointments of the patient (1111) after asking. */
final class DeleteAppointmentAction implements ActionListener {
    private AppointmentPanel panel;
    private JTable table;
    private JLabel countLabel;

    DeleteAppointmentAction(AppointmentPanel panel, JTable table, JLabel countLabel) {
        this.panel = panel;
        this.table = table;
        this.countLabel = countLabel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        int[] auswahl = table.getSelectedRows();
        List<DataboxZeile> objekteListeZumLoeschen = new ArrayList<>();
        String auswahlStr = "";
        for (int i = 0; i < auswahl.length; i++) {
            DataboxZeile obj = panel.tableModel.getObjNachIndex(auswahl[i]);
            if (obj != null) {
                objekteListeZumLoeschen.add(obj);
                auswahlStr += "\n" + obj.get(4);
            }
        }
        if (objekteListeZumLoeschen.isEmpty()) {
            return;
        }
        int bestaetigung = JOptionPane.showConfirmDialog(null
                , panel.controller.s("wollen_sie_wirklich_folgende_objekte_loeschen") + "\n" + auswahlStr
                , panel.controller.s("bestaetigung")
                , JOptionPane.YES_NO_OPTION);
        if (bestaetigung != JOptionPane.YES_OPTION) {
            return;
        }
        for (DataboxZeile obj : objekteListeZumLoeschen) {
            panel.controller.getData().remove(1111, obj);
        }
        ((MainFrame) panel.controller.getGui()).refreshPatients();
        TmTabelle.refreshTabelle(panel.tableModel, null, table);
        countLabel.setText("[" + TmZahl.getZahlToString(panel.controller, table.getRowCount()) + "]");
    }
}
