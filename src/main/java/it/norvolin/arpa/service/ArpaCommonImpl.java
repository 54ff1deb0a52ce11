/*
 * Serves a web service that answers questions about users, applications, sectors, profiles and
 * functions from a JPA database, and reads employee details from an LDAP directory. Every database
 * read goes through query, which opens and closes its own EntityManager, so all returned entities
 * are detached. The permission checks rebuild the user's profiles and functions on each call and
 * hand them to ArpaCommonHelper. Sectors are not stored on profiles or functions: getProfiliUtente
 * and funzioni attach them in memory after each query.
 */
package it.norvolin.arpa.service;

import it.norvolin.arpa.service.common.Applicazione;
import it.norvolin.arpa.service.common.Dipendente;
import it.norvolin.arpa.service.common.Funzione;
import it.norvolin.arpa.service.common.Profilo;
import it.norvolin.arpa.service.common.Settore;
import it.norvolin.arpa.service.common.Utente;
import it.norvolin.arpa.service.common.helper.ArpaCommonHelper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HexFormat;
import java.util.LinkedHashSet;
import java.util.List;

import javax.jws.WebService;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.xml.ws.Endpoint;

@WebService(endpointInterface = "it.norvolin.arpa.service.ArpaCommon", serviceName = "ArpaCommon")
public class ArpaCommonImpl implements ArpaCommon {
	/**
	 * Built when the object is constructed, with system properties as overrides, so properties
	 * such as the JDBC URL must be set before the constructor runs.
	 */
	private final EntityManagerFactory emf = Persistence.createEntityManagerFactory("arpa", System.getProperties());

	public static void main(String[] args) {
		// Publishes a standalone endpoint on localhost port 8080.
		Endpoint.publish("http://localhost:8080/ArpaCommon", new ArpaCommonImpl());
	}

	/**
	 * Returns every row of the JPQL query, binding each extra argument to its positional
	 * parameter.
	 */
	private <T> List<T> query(Class<T> tipo, String jpql, Object... parametri) {
		EntityManager em = emf.createEntityManager();
		try {
			var query = em.createQuery(jpql, tipo);
			for (int i = 0; i < parametri.length; i++) {
				// JPA positional parameters start at 1, so the first argument binds to ?1.
				query.setParameter(i + 1, parametri[i]);
			}
			return query.getResultList();
		} finally {
			// Closing here detaches the results; Profilo's eagerly fetched functions are what
			// funzioni later reads.
			em.close();
		}
	}

	/**
	 * Builds a fresh helper per call, so each check queries the database again.
	 */
	private ArpaCommonHelper helper(String nomeAccount, Long idApplicazione) throws Exception {
		List<Profilo> profili = getProfiliUtente(nomeAccount, idApplicazione);
		return new ArpaCommonHelper(profili, funzioni(profili));
	}

	public List<Settore> getSettori() {
		return query(Settore.class, "select s from Settori s");
	}

	public Dipendente getDipendenteLdap(String nomeAccount) throws Exception {
		// With no environment given, the provider URL comes from the java.naming.provider.url
		// system property.
		DirContext contesto = new InitialDirContext();
		try {
			// The empty base is relative to the provider URL's context; the account goes in as a
			// filter argument, and zero count and time limits mean none.
			var risultati = contesto.search("", "(uid={0})", new Object[] { nomeAccount },
					new SearchControls(SearchControls.SUBTREE_SCOPE, 0, 0, null, false, false));
			if (!risultati.hasMore()) {
				return null;
			}
			// Only the first matching entry is used; null is returned when none matches.
			var attributi = risultati.next().getAttributes();
			var dipendente = new Dipendente();
			dipendente.setNomeAccount(nomeAccount);
			dipendente.setNome(valore(attributi.get("givenName")));
			dipendente.setCognome(valore(attributi.get("sn")));
			dipendente.setMail(valore(attributi.get("mail")));
			return dipendente;
		} finally {
			contesto.close();
		}
	}

	private String valore(Attribute attributo) throws NamingException {
		// Missing attributes give null; otherwise the first value is returned.
		return attributo == null ? null : (String) attributo.get();
	}

	public Utente getUtente(String nomeAccount) {
		// Returns the first matching user, or null when the account is unknown.
		return query(Utente.class, "select u from Utenti u where u.nomeAccount = ?1", nomeAccount).stream().findFirst().orElse(null);
	}

	/**
	 * Each result row pairs a profile with one sector where the user holds it. Example: rows
	 * (OPER, 1) and (OPER, 2) yield one OPER profile with sectors 1 and 2.
	 */
	public List<Profilo> getProfiliUtente(String nomeAccount, Long idApplicazione) {
		var profili = new LinkedHashSet<Profilo>();
		for (Object[] riga : query(Object[].class, "select p, s from UtentiProfiliSettori ups join ups.profilo p, Settori s"
				+ " where s.idSettore = ups.idSettore and ups.utente.nomeAccount = ?1 and p.idApplicazione = ?2", nomeAccount, idApplicazione)) {
			Profilo profilo = (Profilo) riga[0];
			// Rows come from one EntityManager, so a repeated profile is the same instance and the
			// set keeps it once, in first-seen order.
			profili.add(profilo);
			profilo.getSettori().add((Settore) riga[1]);
		}
		return new ArrayList<>(profili);
	}

	public List<Funzione> getFunzioniUtente(String nomeAccount, Long idApplicazione) {
		return funzioni(getProfiliUtente(nomeAccount, idApplicazione));
	}

	/**
	 * Merges every profile's sectors into each of its functions. Example: ADMIN in sector 1 with
	 * LEGGI and SCRIVI, plus OPER in sector 2 with LEGGI, gives LEGGI [1, 2] and SCRIVI [1].
	 */
	private List<Funzione> funzioni(List<Profilo> profili) {
		var funzioni = new LinkedHashSet<Funzione>();
		for (Profilo profilo : profili) {
			for (Funzione funzione : profilo.getFunzioni()) {
				funzioni.add(funzione);
				funzione.getSettori().addAll(profilo.getSettori());
			}
		}
		return new ArrayList<>(funzioni);
	}

	public List<Utente> getUtentiByApplicazioneProfiloSettore(Long idApplicazione, String codiceProfilo, Long idSettore) {
		// distinct drops users who match through several rows.
		return query(Utente.class, "select distinct ups.utente from UtentiProfiliSettori ups where ups.profilo.idApplicazione = ?1"
				+ " and ups.profilo.codice = ?2 and ups.idSettore = ?3", idApplicazione, codiceProfilo, idSettore);
	}

	public List<Applicazione> getApplicazioni() {
		return query(Applicazione.class, "select a from Applicazioni a");
	}

	public Applicazione getApplicazione(Long idApplicazione) {
		return query(Applicazione.class, "select a from Applicazioni a where a.idApplicazione = ?1", idApplicazione).stream().findFirst().orElse(null);
	}

	public Boolean hasProfilo(String nomeAccount, Long idApplicazione, String codiceProfilo) throws Exception {
		return helper(nomeAccount, idApplicazione).hasProfilo(codiceProfilo);
	}

	public Boolean hasProfiloInSettore(String nomeAccount, Long idApplicazione, String codiceProfilo, Long idSettore) throws Exception {
		return helper(nomeAccount, idApplicazione).hasProfiloInSettore(codiceProfilo, idSettore);
	}

	public Boolean hasFunzione(String nomeAccount, Long idApplicazione, String codiceFunzione) throws Exception {
		return helper(nomeAccount, idApplicazione).hasFunzione(codiceFunzione);
	}

	public Boolean hasFunzioneInSettore(String nomeAccount, Long idApplicazione, String codiceFunzione, Long idSettore) throws Exception {
		return helper(nomeAccount, idApplicazione).hasFunzioneInSettore(codiceFunzione, idSettore);
	}

	public Collection<Settore> getSettoriProfilo(String nomeAccount, Long idApplicazione, String codiceProfilo) throws Exception {
		return helper(nomeAccount, idApplicazione).getSettoriProfilo(codiceProfilo);
	}

	public Collection<Settore> getSettoriFunzione(String nomeAccount, Long idApplicazione, String codiceFunzione) throws Exception {
		return helper(nomeAccount, idApplicazione).getSettoriFunzione(codiceFunzione);
	}

	public boolean autentica(String nomeAccount, String password) throws Exception {
		Utente utente = getUtente(nomeAccount);
		// Unknown accounts and stored passwords that differ from the hex digest both give false.
		return utente != null && cripta(password).equals(utente.getPassword());
	}

	public String cripta(String password) throws Exception {
		// Lowercase hex of the SHA-256 digest of the UTF-8 bytes.
		return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8)));
	}
}
