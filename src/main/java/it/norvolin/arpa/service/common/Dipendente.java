/*
 * Plain bean, not an entity, filled by getDipendenteLdap from the givenName, sn and mail
 * attributes; each field stays null when its attribute is absent.
 */
package it.norvolin.arpa.service.common;

public class Dipendente {
	private String nomeAccount;
	private String nome;
	private String cognome;
	private String mail;

	public String getNomeAccount() {
		return nomeAccount;
	}

	public void setNomeAccount(String nomeAccount) {
		this.nomeAccount = nomeAccount;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getCognome() {
		return cognome;
	}

	public void setCognome(String cognome) {
		this.cognome = cognome;
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}
}
