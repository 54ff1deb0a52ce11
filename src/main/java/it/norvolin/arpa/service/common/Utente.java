/*
 * JPA entity for a user account, with a generated id, a unique account name, a password and an
 * alternate mail, plus the profile-sector assignments that refer back to it.
 */
package it.norvolin.arpa.service.common;

import java.io.Serializable;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.xml.bind.annotation.XmlTransient;

@Entity(name = "Utenti")
public class Utente implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long idUtente;
	private String nomeAccount;
	private String password;
	private String mailAlternativa;
	
	private Set<UtenteProfiloSettore> utentiProfiliSettori;

	/**
	 * Mapping annotations sit on getters, so JPA uses property access and reads and writes state
	 * through these accessors.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.AUTO)
	public Long getIdUtente() {
		return idUtente;
	}

	public void setIdUtente(Long idUtente) {
		this.idUtente = idUtente;
	}
	
	@Column(unique=true, nullable=false)
	public String getNomeAccount() {
		return nomeAccount;
	}

	public void setNomeAccount(String nomeAccount) {
		this.nomeAccount = nomeAccount;
	}
	
	@XmlTransient
	public String getPassword() {
		return password;
	}
	
	public void setPassword(String password) {
		this.password = password;
	}

	public String getMailAlternativa() {
		return mailAlternativa;
	}

	public void setMailAlternativa(String mailAlternativa) {
		this.mailAlternativa = mailAlternativa;
	}

	/**
	 * UtenteProfiloSettore.utente owns the link, so changes made only to this set are not
	 * persisted; the set is also left out of the XML.
	 */
	@XmlTransient
	@OneToMany(mappedBy="utente")
	public Set<UtenteProfiloSettore> getUtentiProfiliSettori() {
		return utentiProfiliSettori;
	}

	public void setUtentiProfiliSettori(Set<UtenteProfiloSettore> utentiProfiliSettori) {
		this.utentiProfiliSettori = utentiProfiliSettori;
	}
}
