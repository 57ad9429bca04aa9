/*
 * Reads and writes layout settings stored through the controller under keys starting with
 * "bestellung.", and prepares the column and sorting layout of data table 10009. Each getter reads
 * one key and falls back to a fixed number or to text from controller.s when the key has no value.
 * Each setter writes that key, with flags stored as "1" or "0". countHeaderShown and
 * computeRestBreite combine the flag getters and width getters, so changing a default there
 * changes their results too. deleteRpEinstellungen removes the stored keys so later reads take the
 * default branches again. The static updateTables does not use the instance and works on a
 * KranController passed in.
 */
package quavalia;

import tmtemplate.Controller;
import tmtemplate.TmTemplate;
import tmtemplate.databox.DataboxTabelle;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;

public class BestellungEinstellungen {

    /**
     * All reads and writes go through this controller, and no value is cached here, so every
     * getter call sees the currently stored setting.
     */
    private Controller controller;

    public BestellungEinstellungen(Controller controller) {
        this.controller = controller;
    }
    /**
     * Removes 32 keys through the settings store of controller.getData(), while the rest of the
     * class reads and writes through controller.getEinstellung and setEinstellung. The keys cover
     * envelope distances, column widths, labels, sum labels, salutations, the title and the header
     * flags. Once getEinstellung returns null for them, every getter returns its default.
     */
    public void deleteRpEinstellungen() {
        controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.abstand.umschlag.oben");
        controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.abstand.umschlag.links");
        controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.abstand.umschlag.unten");
        controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.rp.breite.beschreibung");
        controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.rp.breite.faktor");
        controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.rp.breite.einheit");
        controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.rp.breite.preis");
        controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.rp.breite.ustsatz");
        controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.rp.breite.ust");
        controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.rp.breite.betrag");
        controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.rp.bez.sum.netto");
        controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.rp.bez.sum.ust");
        controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.rp.bez.sum.brutto");
        controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.salutation.herr");
        controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.salutation.frau");
        controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.salutation.rest");
        controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.scheinbez");
        controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.rp.header.einheit.show");
        controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.rp.header.preis.show");
        controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.rp.header.ustsatz.show");
        controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.rp.header.ust.show");
        controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.rp.header.betrag.show");
        controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.rp.header.sumNetto.show");
        controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.rp.header.sumUst.show");
        controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.rp.header.sumBrutto.show");
        controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.rp.bez.beschreibung");
        controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.rp.bez.faktor");
        controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.rp.bez.einheit");
        controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.rp.bez.preis");
        controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.rp.bez.ustsatz");
        controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.rp.bez.ust");
        controller.getData().getEinstellungen().deleteEinstellungDto("bestellung.rp.bez.betrag");
    }

    /**
     * Counts only the five position column flags and ignores the three sum flags. With nothing
     * stored, Einheit, Preis and Betrag default to shown and Ustsatz and Ust default to hidden, so
     * the result is 3.
     */
    public int countHeaderShown() {
        int result = 0;
        if(this.isHeaderEinheitShown()) {
            result++;
        }
        if(this.isHeaderPreisShown()) {
            result++;
        }
        if(this.isHeaderUstsatzShown()) {
            result++;
        }
        if(this.isHeaderUstShown()) {
            result++;
        }
        if(this.isHeaderBetragShown()) {
            result++;
        }
        return result;
    }

    /**
     * Label setters store the text unchanged. Because the matching getters only fall back on null,
     * a stored empty string is returned as an empty label rather than the default.
     */
    public void setBezBeschreibung(String bez) {
        this.controller.setEinstellung("bestellung.rp.bez.beschreibung",bez);
    }
    public void setBezFaktor(String bez) {
        this.controller.setEinstellung("bestellung.rp.bez.faktor",bez);
    }
    public void setBezEinheit(String bez) {
        this.controller.setEinstellung("bestellung.rp.bez.einheit",bez);
    }
    public void setBezPreis(String bez) {
        this.controller.setEinstellung("bestellung.rp.bez.preis",bez);
    }
    public void setBezUstsatz(String bez) {
        this.controller.setEinstellung("bestellung.rp.bez.ustsatz",bez);
    }
    public void setBezUst(String bez) {
        this.controller.setEinstellung("bestellung.rp.bez.ust",bez);
    }
    public void setBezBetrag(String bez) {
        this.controller.setEinstellung("bestellung.rp.bez.betrag",bez);
    }

    /**
     * The flag is stored as "1" or "0", which are exactly the values the is…Shown getters compare
     * against.
     */
    public void setHeaderEinheitShow(boolean show) {
        if(show) {
            this.controller.setEinstellung("bestellung.rp.header.einheit.show","1");
        } else {
            this.controller.setEinstellung("bestellung.rp.header.einheit.show","0");
        }
    }
    public void setHeaderPreisShow(boolean show) {
        if(show) {
            this.controller.setEinstellung("bestellung.rp.header.preis.show","1");
        } else {
            this.controller.setEinstellung("bestellung.rp.header.preis.show","0");
        }
    }
    public void setHeaderUstsatzShow(boolean show) {
        if(show) {
            this.controller.setEinstellung("bestellung.rp.header.ustsatz.show","1");
        } else {
            this.controller.setEinstellung("bestellung.rp.header.ustsatz.show","0");
        }
    }
    public void setHeaderUstShow(boolean show) {
        if(show) {
            this.controller.setEinstellung("bestellung.rp.header.ust.show","1");
        } else {
            this.controller.setEinstellung("bestellung.rp.header.ust.show","0");
        }
    }
    public void setHeaderBetragShow(boolean show) {
        if(show) {
            this.controller.setEinstellung("bestellung.rp.header.betrag.show","1");
        } else {
            this.controller.setEinstellung("bestellung.rp.header.betrag.show","0");
        }
    }
    public void setHeaderSumNettoShow(boolean show) {
        if(show) {
            this.controller.setEinstellung("bestellung.rp.header.sumNetto.show","1");
        } else {
            this.controller.setEinstellung("bestellung.rp.header.sumNetto.show","0");
        }
    }
    public void setHeaderSumUstShow(boolean show) {
        if(show) {
            this.controller.setEinstellung("bestellung.rp.header.sumUst.show","1");
        } else {
            this.controller.setEinstellung("bestellung.rp.header.sumUst.show","0");
        }
    }
    public void setHeaderSumBruttoShow(boolean show) {
        if(show) {
            this.controller.setEinstellung("bestellung.rp.header.sumBrutto.show","1");
        } else {
            this.controller.setEinstellung("bestellung.rp.header.sumBrutto.show","0");
        }
    }

    /**
     * Defaults to shown. Only a missing value or exactly "1" yields true, so "0", "true" or " 1"
     * all count as hidden.
     */
    public boolean isHeaderEinheitShown() {
        String val = this.controller.getEinstellung("bestellung.rp.header.einheit.show");
        if(val==null || val.equals("1")) {
            return true;
        } else {
            return false;
        }
    }
    public boolean isHeaderPreisShown() {
        String val = this.controller.getEinstellung("bestellung.rp.header.preis.show");
        if(val==null || val.equals("1")) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Unlike Einheit, Preis and Betrag, this flag defaults to hidden: only a stored "1" yields
     * true, and an unset key yields false.
     */
    public boolean isHeaderUstsatzShown() {
        String val = this.controller.getEinstellung("bestellung.rp.header.ustsatz.show");
        if(val!=null && val.equals("1")) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Defaults to hidden, the same as the Ustsatz flag.
     */
    public boolean isHeaderUstShown() {
        String val = this.controller.getEinstellung("bestellung.rp.header.ust.show");
        if(val!=null && val.equals("1")) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Defaults to shown, like Einheit and Preis.
     */
    public boolean isHeaderBetragShown() {
        String val = this.controller.getEinstellung("bestellung.rp.header.betrag.show");
        if(val==null || val.equals("1")) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * The three sum flags default to shown. countHeaderShown and computeRestBreite do not use
     * them.
     */
    public boolean isHeaderSumNettoShown() {
        String val = this.controller.getEinstellung("bestellung.rp.header.sumNetto.show");
        if(val==null || val.equals("1")) {
            return true;
        } else {
            return false;
        }
    }
    public boolean isHeaderSumUstShown() {
        String val = this.controller.getEinstellung("bestellung.rp.header.sumUst.show");
        if(val==null || val.equals("1")) {
            return true;
        } else {
            return false;
        }
    }
    public boolean isHeaderSumBruttoShown() {
        String val = this.controller.getEinstellung("bestellung.rp.header.sumBrutto.show");
        if(val==null || val.equals("1")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * When the key is unset, the label comes from controller.s with a fixed key. The other label
     * getters below follow the same pattern, each with its own fallback key.
     */
    public String getBezBeschreibung() {
        String bez = this.controller.getEinstellung("bestellung.rp.bez.beschreibung");
        if(bez != null) {
            return bez;
        }
        return this.controller.s("beschreibung");
    }
    public String getBezFaktor() {
        String bez = this.controller.getEinstellung("bestellung.rp.bez.faktor");
        if(bez != null) {
            return bez;
        }
        return this.controller.s("menge");
    }
    public String getBezEinheit() {
        String bez = this.controller.getEinstellung("bestellung.rp.bez.einheit");
        if(bez != null) {
            return bez;
        }
        return this.controller.s("einheit");
    }
    public String getBezPreis() {
        String bez = this.controller.getEinstellung("bestellung.rp.bez.preis");
        if(bez != null) {
            return bez;
        }
        return this.controller.s("preis");
    }
    public String getBezUstsatz() {
        String bez = this.controller.getEinstellung("bestellung.rp.bez.ustsatz");
        if(bez != null) {
            return bez;
        }
        return this.controller.s("umsatzsteuersatz");
    }
    public String getBezUst() {
        String bez = this.controller.getEinstellung("bestellung.rp.bez.ust");
        if(bez != null) {
            return bez;
        }
        return this.controller.s("umsatzsteuer");
    }
    public String getBezBetrag() {
        String bez = this.controller.getEinstellung("bestellung.rp.bez.betrag");
        if(bez != null) {
            return bez;
        }
        return this.controller.s("betrag");
    }
    public void setScheinbezeichnung(String bez) {
        this.controller.setEinstellung("bestellung.scheinbez",bez);
    }

    /**
     * A stored value is returned unchanged. Otherwise the text for key "bestellung" is upper-cased
     * with String.toUpperCase, which uses the default locale.
     */
    public String getScheinbezeichnung() {
        String bez = this.controller.getEinstellung("bestellung.scheinbez");
        if(bez != null) {
            return bez;
        }
        String result = "";
        String rechnungUpperCase = this.controller.s("bestellung").toUpperCase();
        // Text that already contains a space is returned upper-cased but without letter spacing.
        if(rechnungUpperCase.contains(" ")) {
            return rechnungUpperCase;
        }
        // Appends a space after every character, including the last one. For example, "Abc"
        // becomes "ABC" and then "A B C " with a trailing space. An empty text stays "".
        for(int i=0; i<rechnungUpperCase.length(); i++) {
            result += rechnungUpperCase.substring(i,i+1)+" ";
        }
        return result;
    }

    public void setAnredeHerr(String bez) {
        this.controller.setEinstellung("bestellung.salutation.herr",bez);
    }

    public String getAnredeHerr() {
        String bez = this.controller.getEinstellung("bestellung.salutation.herr");
        if(bez != null) {
            return bez;
        }
        // The fallback appends a space and the literal token !customer8! to the text. A stored
        // value is returned as is, with no token added.
        return this.controller.s("sehr_geehrter_herr")+" !customer8!";
    }

    public void setAnredeFrau(String bez) {
        this.controller.setEinstellung("bestellung.salutation.frau",bez);
    }

    public String getAnredeFrau() {
        String bez = this.controller.getEinstellung("bestellung.salutation.frau");
        if(bez != null) {
            return bez;
        }
        return this.controller.s("sehr_geehrte_frau")+" !customer8!";
    }

    public void setAnredeRest(String bez) {
        this.controller.setEinstellung("bestellung.salutation.rest",bez);
    }

    public String getAnredeRest() {
        String bez = this.controller.getEinstellung("bestellung.salutation.rest");
        if(bez != null) {
            return bez;
        }
        // Unlike the Herr and Frau fallbacks, this fallback appends no token.
        return this.controller.s("sehr_geehrte_damen_und_herren");
    }

    public void setBezSumNetto(String bez) {
        this.controller.setEinstellung("bestellung.rp.bez.sum.netto",bez);
    }
    public String getBezSumNetto() {
        String bez = this.controller.getEinstellung("bestellung.rp.bez.sum.netto");
        if(bez != null) {
            return bez;
        }
        return this.controller.s("netto");
    }
    public void setBezSumUst(String bez) {
        this.controller.setEinstellung("bestellung.rp.bez.sum.ust",bez);
    }
    public String getBezSumUst() {
        String bez = this.controller.getEinstellung("bestellung.rp.bez.sum.ust");
        if(bez != null) {
            return bez;
        }
        // The fallback uses the same controller.s key as getBezUst, so both show the same text
        // until one of them is set.
        return this.controller.s("umsatzsteuer");
    }
    public void setBezSumBrutto(String bez) {
        this.controller.setEinstellung("bestellung.rp.bez.sum.brutto",bez);
    }
    public String getBezSumBrutto() {
        String bez = this.controller.getEinstellung("bestellung.rp.bez.sum.brutto");
        if(bez != null) {
            return bez;
        }
        return this.controller.s("summe");
    }

    /**
     * Starts from 100 and subtracts the Faktor width unconditionally, then the width of each
     * position column whose flag is on. With all defaults this is 100 − 15 − 15 (Einheit) − 15
     * (Preis) − 15 (Betrag) = 40. The result is not clamped, so large widths make it zero or
     * negative.
     */
    public int computeRestBreite() {
        int result = 100;
        result-=this.getBreiteFaktor();
        if(this.isHeaderEinheitShown()) {
            result-=this.getBreiteEinheit();
        }
        if(this.isHeaderPreisShown()) {
            result-=this.getBreitePreis();
        }
        if(this.isHeaderUstsatzShown()) {
            result-=this.getBreiteUstsatz();
        }
        if(this.isHeaderUstShown()) {
            result-=this.getBreiteUst();
        }
        if(this.isHeaderBetragShown()) {
            result-=this.getBreiteBetrag();
        }
        return result;
    }

    /**
     * Width and distance setters pass the int directly to the int overload of setEinstellung. The
     * getters read the value back as a String and convert it.
     */
    public void setBreiteFaktor(int breite) {
        this.controller.setEinstellung("bestellung.rp.breite.faktor",breite);
    }

    /**
     * The fallback 15 is returned when the key is unset. The same 15 is also passed to
     * TmUtils.pars together with the stored text. Each width getter below uses 15 in both places.
     */
    public int getBreiteFaktor() {
        String val = this.controller.getEinstellung("bestellung.rp.breite.faktor");
        if(val != null) {
            return TmUtils.pars(val, 15);
        }
        return 15;
    }

    public void setBreiteEinheit(int breite) {
        this.controller.setEinstellung("bestellung.rp.breite.einheit",breite);
    }

    public int getBreiteEinheit() {
        String val = this.controller.getEinstellung("bestellung.rp.breite.einheit");
        if(val != null) {
            return TmUtils.pars(val, 15);
        }
        return 15;
    }

    public void setBreitePreis(int breite) {
        this.controller.setEinstellung("bestellung.rp.breite.preis",breite);
    }

    public int getBreitePreis() {
        String val = this.controller.getEinstellung("bestellung.rp.breite.preis");
        if(val != null) {
            return TmUtils.pars(val, 15);
        }
        return 15;
    }

    public void setBreiteUstsatz(int breite) {
        this.controller.setEinstellung("bestellung.rp.breite.ustsatz",breite);
    }

    public int getBreiteUstsatz() {
        String val = this.controller.getEinstellung("bestellung.rp.breite.ustsatz");
        if(val != null) {
            return TmUtils.pars(val, 15);
        }
        return 15;
    }

    public void setBreiteUst(int breite) {
        this.controller.setEinstellung("bestellung.rp.breite.ust",breite);
    }

    public int getBreiteUst() {
        String val = this.controller.getEinstellung("bestellung.rp.breite.ust");
        if(val != null) {
            return TmUtils.pars(val, 15);
        }
        return 15;
    }

    public void setBreiteBetrag(int breite) {
        this.controller.setEinstellung("bestellung.rp.breite.betrag",breite);
    }

    public int getBreiteBetrag() {
        String val = this.controller.getEinstellung("bestellung.rp.breite.betrag");
        if(val != null) {
            return TmUtils.pars(val, 15);
        }
        return 15;
    }

    public void setAbstandUmschlagOben(int abstand) {
        this.controller.setEinstellung("bestellung.abstand.umschlag.oben",abstand);
    }

    /**
     * The top and bottom envelope distances use 65, both when unset and as the second argument to
     * TmUtils.pars. The left distance uses 25.
     */
    public int getAbstandUmschlagOben() {
        String val = this.controller.getEinstellung("bestellung.abstand.umschlag.oben");
        if(val != null) {
            return TmUtils.pars(val, 65);
        }
        return 65;
    }

    public void setAbstandUmschlagLinks(int abstand) {
        this.controller.setEinstellung("bestellung.abstand.umschlag.links",abstand);
    }

    public int getAbstandUmschlagLinks() {
        String val = this.controller.getEinstellung("bestellung.abstand.umschlag.links");
        if(val != null) {
            return TmUtils.pars(val, 25);
        }
        return 25;
    }

    public void setAbstandUmschlagUnten(int abstand) {
        this.controller.setEinstellung("bestellung.abstand.umschlag.unten",abstand);
    }

    public int getAbstandUmschlagUnten() {
        String val = this.controller.getEinstellung("bestellung.abstand.umschlag.unten");
        if(val != null) {
            return TmUtils.pars(val, 65);
        }
        return 65;
    }

    /**
     * Checks the stored column layout and the stored sorting of table 10009 for the given uniqueId
     * against fixed version strings, and rebuilds each one when it differs. It ends by calling
     * TmTemplate.translateDataboxTabelle with fields 6 and 5. tabNrFirst is not read.
     */
    public static void updateTables(KranController controller, int tabNrFirst, int uniqueId) {
        TabellenColumns tmtc = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(10009, uniqueId);
        String version = "1.06";
        boolean versionsAbweichung = false;
        // A missing layout counts the same as a version mismatch, so the first call for a uniqueId
        // always builds the columns.
        if (tmtc == null || !tmtc.getVersion().equals(version)) {
            versionsAbweichung = true;

        }
        if (versionsAbweichung) {
            // The new layout carries version "1.06", so the next call finds a match and skips this
            // block. uniqueId 0 gets six columns and uniqueId 1 gets one. Any other uniqueId gets
            // a layout with no columns added.
            tmtc = new TabellenColumns(10009, uniqueId, version);
            if (uniqueId == 0) {
                tmtc.addColumn(0, "createdt", 0, 110, 2, 1);
                tmtc.addColumn(0, "createtime", 1, 105, 2, 2);
                tmtc.addColumn(2, "updatetime", -1, 200, 2, 2);
                tmtc.addColumn(2, "updatedt", -1, 200, 2, 1);
                tmtc.addColumn(4, "standard", 2, 160, 2, 5);
                tmtc.addColumn(5, "bezeichnung", 3, 400, 2, 0);

            } else if (uniqueId == 1) {
                tmtc.addColumn(5, "bezeichnung", 0, 300, 2, 0);
            }
            // The layout is stored before the default row check below.
            controller.getData().getTabellenSpalten().set(tmtc);
            // Standardzeile anlegen, falls noch nicht vorhanden
            DataboxTabelle tabelle = controller.getData().getTabelle(10009, uniqueId);
            // The row lookup only runs inside the version-mismatch branch, so a "bar" row deleted
            // later is not re-added until the layout version changes again.
            if (tabelle.suchen(6, "bar") == null) {
                DataboxZeile zeile = controller.newDto();
                // Fields 0 and 2 both receive the current timestamp, field 4 is set to "J", and
                // field 6 holds the "bar" value that the lookup above searches for. The row is
                // added to table 10009 without a uniqueId.
                zeile.set(0, TmTimestamp.getCurTimeStamp());
                zeile.set(2, TmTimestamp.getCurTimeStamp());
                zeile.set(4, "J");
                zeile.set(6, "bar");
                controller.getData().add(10009, zeile);
            }
        }
        // The sorting uses its own version, "1.05", which is checked independently of the column
        // version above.
        TabellenSortierung tmts = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(10009, uniqueId);
        versionsAbweichung = false;
        version = "1.05";
        if (tmts == null || !tmts.getVersion().equals(version)) {
            versionsAbweichung = true;
        }
        if (versionsAbweichung) {
            // Both handled uniqueIds get the same single sort field on field 5. For any other
            // uniqueId, tmts keeps whatever the lookup returned before it is passed to set below.
            if (uniqueId == 0) {
                TabellenSortierungsFeld[] ss = {
                        new TabellenSortierungsFeld(5, 0)
                };
                tmts = new TabellenSortierung(10009, uniqueId, version, true, ss);

            } else if (uniqueId == 1) {
                TabellenSortierungsFeld[] ss = {
                        new TabellenSortierungsFeld(5, 0)
                };
                tmts = new TabellenSortierung(10009, uniqueId, version, true, ss);
            }
            controller.getData().getTabellenSortierungen().set(tmts);
        }

        // This call runs on every call to updateTables, whether or not either version matched.
        TmTemplate.translateDataboxTabelle(
                controller,
                10009,
                uniqueId,
                6,
                5);
    }
}
