/* Stand-in for the maker's framework (tmtemplate), which cannot be had: written from QuavaLia's callers. */
package tmtemplate.vorlagen;

/**
 * Built-in document templates: the XHTML document "delivery" (placeholders in ${...}) and its two style sheets,
 * one for the screen and one for the file (PDF/print).
 */
public final class VorlagenFactoryGlobal {

	private VorlagenFactoryGlobal() {
	}

	public static String getVorlage_delivery_xhtml() {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Strict//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-strict.dtd\">\n"
				+ "<html xmlns=\"http://www.w3.org/1999/xhtml\">\n"
				+ "<head>\n"
				+ "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />\n"
				+ "<title>${titel}</title>\n"
				+ "<link rel=\"stylesheet\" type=\"text/css\" href=\"${css}\" />\n"
				+ "</head>\n"
				+ "<body>\n"
				+ "<div class=\"kopf\">\n"
				+ "<img class=\"logo\" src=\"${logo}\" alt=\"\" />\n"
				+ "<div class=\"absender\">${absender}</div>\n"
				+ "</div>\n"
				+ "<div class=\"adresse\">${adresse}</div>\n"
				+ "<div class=\"daten\">\n"
				+ "<div>${nummer_text}: ${nummer}</div>\n"
				+ "<div>${datum_text}: ${datum}</div>\n"
				+ "</div>\n"
				+ "<h1>${titel}</h1>\n"
				+ "<div class=\"text\">${textblock_1}</div>\n"
				+ "<table class=\"positionen\">\n"
				+ "${positionen}\n"
				+ "</table>\n"
				+ "<table class=\"summen\">\n"
				+ "<tr><td>${netto_text}</td><td class=\"betrag\">${netto}</td></tr>\n"
				+ "<tr><td>${ust_text}</td><td class=\"betrag\">${ust}</td></tr>\n"
				+ "<tr class=\"brutto\"><td>${brutto_text}</td><td class=\"betrag\">${brutto}</td></tr>\n"
				+ "</table>\n"
				+ "<div class=\"text\">${textblock_2}</div>\n"
				+ "<div class=\"fuss\">${fusszeile}</div>\n"
				+ "</body>\n"
				+ "</html>\n";
	}

	public static String getVorlage_delivery_screen_css() {
		return "body { font-family: sans-serif; font-size: 12pt; margin: 20px; background: #ffffff; }\n"
				+ ".kopf { overflow: hidden; margin-bottom: 20px; }\n"
				+ ".logo { float: right; max-height: 80px; }\n"
				+ ".absender { font-size: 8pt; }\n"
				+ ".adresse { margin-bottom: 20px; }\n"
				+ ".daten { text-align: right; margin-bottom: 20px; }\n"
				+ "h1 { font-size: 16pt; }\n"
				+ "table { width: 100%; border-collapse: collapse; }\n"
				+ "table.positionen td, table.positionen th { border-bottom: 1px solid #cccccc; padding: 4px; }\n"
				+ "table.summen { width: 50%; margin-left: 50%; margin-top: 10px; }\n"
				+ ".betrag { text-align: right; }\n"
				+ ".brutto { font-weight: bold; }\n"
				+ ".fuss { margin-top: 30px; font-size: 8pt; color: #555555; }\n";
	}

	public static String getVorlage_delivery_file_css() {
		return "@page { size: A4; margin: 20mm 15mm 25mm 20mm; }\n"
				+ "body { font-family: sans-serif; font-size: 10pt; }\n"
				+ ".kopf { overflow: hidden; margin-bottom: 10mm; }\n"
				+ ".logo { float: right; max-height: 25mm; }\n"
				+ ".absender { font-size: 7pt; }\n"
				+ ".adresse { height: 40mm; }\n"
				+ ".daten { text-align: right; margin-bottom: 8mm; }\n"
				+ "h1 { font-size: 14pt; }\n"
				+ "table { width: 100%; border-collapse: collapse; }\n"
				+ "table.positionen td, table.positionen th { border-bottom: 0.5pt solid #999999; padding: 1mm; }\n"
				+ "table.summen { width: 50%; margin-left: 50%; margin-top: 4mm; }\n"
				+ ".betrag { text-align: right; }\n"
				+ ".brutto { font-weight: bold; }\n"
				+ ".fuss { position: running(fuss); font-size: 7pt; color: #555555; }\n";
	}
}
