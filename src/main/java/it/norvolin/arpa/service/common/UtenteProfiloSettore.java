/*
 * JPA entity assigning one user one profile in one sector; Utente reaches its rows through its
 * utentiProfiliSettori set.
 */
package it.norvolin.arpa.service.common;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Entity(name = "UtentiProfiliSettori")
public class UtenteProfiloSettore implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long idUtenteProfiloSettore;
	private Utente utente;
	private Profilo profilo;
	/**
	 * Held as a bare id rather than a relationship, so JPA maps no join to Settore for it.
	 */
	private Long idSettore;

	@Id
	@GeneratedValue(strategy=GenerationType.AUTO)
	public Long getIdUtenteProfiloSettore() {
		return idUtenteProfiloSettore;
	}

	public void setIdUtenteProfiloSettore(Long idUtenteProfiloSettore) {
		this.idUtenteProfiloSettore = idUtenteProfiloSettore;
	}

	/**
	 * This side owns the link: the idUtente column holds the user's key, and Utente's set is
	 * mapped by this property.
	 */
	@ManyToOne
	@JoinColumn(name="idUtente")
	public Utente getUtente() {
		return utente;
	}

	public void setUtente(Utente utente) {
		this.utente = utente;
	}

	/**
	 * The idProfilo column holds the profile's key.
	 */
	@ManyToOne
	@JoinColumn(name="idProfilo")
	public Profilo getProfilo() {
		return profilo;
	}

	public void setProfilo(Profilo profilo) {
		this.profilo = profilo;
	}

	public Long getIdSettore() {
		return idSettore;
	}

	public void setIdSettore(Long idSettore) {
		this.idSettore = idSettore;
	}
}
