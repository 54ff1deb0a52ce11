/*
 * Maps a sector entity, queried as Settori, holding its id and description through property-access
 * getters.
 */
package it.norvolin.arpa.service.common;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity(name = "Settori")
public class Settore {
	private Long idSettore;
	private String descrizione;

	@Id
	public Long getIdSettore() {
		return idSettore;
	}

	public void setIdSettore(Long idSettore) {
		this.idSettore = idSettore;
	}

	public String getDescrizione() {
		return descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}
}
