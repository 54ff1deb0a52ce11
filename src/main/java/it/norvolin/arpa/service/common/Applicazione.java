/*
 * Maps an application, queried as Applicazioni, with its id and description; annotations sit on
 * getters, so JPA uses property access.
 */
package it.norvolin.arpa.service.common;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity(name = "Applicazioni")
public class Applicazione {
	private Long idApplicazione;
	private String descrizione;

	@Id
	public Long getIdApplicazione() {
		return idApplicazione;
	}

	public void setIdApplicazione(Long idApplicazione) {
		this.idApplicazione = idApplicazione;
	}

	public String getDescrizione() {
		return descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}
}
