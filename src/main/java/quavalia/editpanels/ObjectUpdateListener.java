package quavalia.editpanels;

import quavalia.ui.MainFrame;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

final class ObjectUpdateListener implements IListener {
    private EditAppointmentAction tab;

    ObjectUpdateListener(EditAppointmentAction tab) {
        this.tab = tab;
    }

    @Override
    public final void updateListener(Object o) {
        DataboxZeile zeile = (DataboxZeile) o;
        this.tab.panel.controller.getData().updateTabelle(1111, zeile);

        MainFrame gui = (MainFrame) this.tab.panel.controller.getGui();
        gui.refreshPatients();

        this.tab.panel.refreshTable();
    }

}
