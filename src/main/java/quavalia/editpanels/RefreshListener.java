package quavalia.editpanels;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenRefreshListener;

final class RefreshListener implements TabellenRefreshListener {
    private SettingsButtonListener2 settingsButtonListener;

    RefreshListener(SettingsButtonListener2 settingsButtonListener) {
        this.settingsButtonListener = settingsButtonListener;
    }

    @Override
    public final void refreshTabelle(DataboxZeile selectedObjsVorUpdate) {
        settingsButtonListener.tableManager.refreshTable(null);
    }
}
