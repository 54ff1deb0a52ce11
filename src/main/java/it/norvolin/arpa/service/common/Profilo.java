/*
 * Maps a profile of one application, queried as Profili. Its functions come from a many-to-many
 * relation fetched eagerly, so they remain readable after the EntityManager closes; they are left
 * out of XML binding. Sectors are transient and filled per query by getProfiliUtente, so a profile
 * loaded any other way has an empty set.
 */
package it.norvolin.arpa.service.common;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlTransient;

@Entity(name = "Profili")
public class Profilo {
	private Long idProfilo;
	private String codice;
	private Long idApplicazione;
	private Set<Funzione> funzioni;
	/**
	 * Starts empty for each instance; getProfiliUtente adds one sector per matching row.
	 */
	private Set<Settore> settori = new HashSet<>();

	@Id
	public Long getIdProfilo() {
		return idProfilo;
	}

	public void setIdProfilo(Long idProfilo) {
		this.idProfilo = idProfilo;
	}

	public String getCodice() {
		return codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}

	public Long getIdApplicazione() {
		return idApplicazione;
	}

	public void setIdApplicazione(Long idApplicazione) {
		this.idApplicazione = idApplicazione;
	}

	@XmlTransient
	@ManyToMany(fetch=FetchType.EAGER)
	public Set<Funzione> getFunzioni() {
		return funzioni;
	}

	public void setFunzioni(Set<Funzione> funzioni) {
		this.funzioni = funzioni;
	}

	@Transient
	public Set<Settore> getSettori() {
		return settori;
	}

	public void setSettori(Set<Settore> settori) {
		this.settori = settori;
	}
}
