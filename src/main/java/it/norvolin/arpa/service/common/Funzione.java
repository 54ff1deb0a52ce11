/*
 * Maps a function entity queried as Funzioni. Its sectors are not persisted: ArpaCommonImpl fills
 * them in memory from the profiles that grant the function, and they are still sent over the web
 * service.
 */
package it.norvolin.arpa.service.common;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Transient;

@Entity(name = "Funzioni")
public class Funzione {
	private Long idFunzione;
	private String codice;
	private Set<Settore> settori = new HashSet<>();

	@Id
	public Long getIdFunzione() {
		return idFunzione;
	}

	public void setIdFunzione(Long idFunzione) {
		this.idFunzione = idFunzione;
	}

	public String getCodice() {
		return codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}

	@Transient
	public Set<Settore> getSettori() {
		return settori;
	}

	public void setSettori(Set<Settore> settori) {
		this.settori = settori;
	}
}
