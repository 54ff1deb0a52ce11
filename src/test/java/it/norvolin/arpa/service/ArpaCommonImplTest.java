/*
 * Runs end-to-end tests through a real web service client. Setup starts an in-memory LDAP server
 * with one person and points the JNDI provider URL and the JDBC URL at it and at an in-memory H2
 * database. Both are set before the service object is built. The fixture rows are then inserted,
 * and a proxy is created from the published WSDL. Each test calls the service only through that
 * proxy.
 */
package it.norvolin.arpa.service;

import static org.junit.Assert.*;

import it.norvolin.arpa.service.common.Settore;

import java.net.URL;
import java.sql.DriverManager;
import java.util.Collection;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.ws.Endpoint;
import javax.xml.ws.Service;

import org.junit.BeforeClass;
import org.junit.Test;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;

public class ArpaCommonImplTest {
	private static ArpaCommon arpa;

	@BeforeClass
	public static void avvia() throws Exception {
		// The base entry must exist before the person entry under it can be added.
		InMemoryDirectoryServer ldap = new InMemoryDirectoryServer("dc=arpa,dc=it");
		ldap.add("dn: dc=arpa,dc=it", "objectClass: domain", "dc: arpa");
		ldap.add("dn: uid=mrossi,dc=arpa,dc=it", "objectClass: inetOrgPerson", "uid: mrossi", "cn: Mario Rossi", "givenName: Mario", "sn: Rossi", "mail: mrossi@arpa.it");
		ldap.startListening();
		System.setProperty("java.naming.provider.url", "ldap://localhost:" + ldap.getListenPort() + "/dc=arpa,dc=it");
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive between connections, so the service
		// sees the rows inserted here.
		System.setProperty("javax.persistence.jdbc.url", "jdbc:h2:mem:arpa;DB_CLOSE_DELAY=-1");
		Endpoint.publish("http://localhost:18080/ArpaCommon", new ArpaCommonImpl());
		// User 1 (mrossi) holds ADMIN in sector 1 and OPER in sector 2 of application 10. User 2
		// (lbianchi) holds OPER in sectors 1 and 2 of application 10 and ADMIN of application 20
		// in sector 2.
		DriverManager.getConnection("jdbc:h2:mem:arpa").createStatement().execute(
				"insert into Settori values (1, 'Aria'), (2, 'Acque');"
				+ "insert into Applicazioni values (10, 'Protocollo'), (20, 'Personale');"
				+ "insert into Profili values (1, 'ADMIN', 10), (2, 'OPER', 10), (3, 'ADMIN', 20);"
				+ "insert into Funzioni values (1, 'LEGGI'), (2, 'SCRIVI');"
				+ "insert into Profili_Funzioni values (1, 1), (1, 2), (2, 1), (3, 2);"
				+ "insert into Utenti(idUtente, nomeAccount, password) values (1, 'mrossi', rawtohex(hash('SHA-256', 'segreta'))), (2, 'lbianchi', null);"
				+ "insert into UtentiProfiliSettori(idUtenteProfiloSettore, idUtente, idProfilo, idSettore) values (1, 1, 1, 1), (2, 1, 2, 2), (3, 2, 2, 1), (4, 2, 2, 2), (5, 2, 3, 2)");
		arpa = Service.create(new URL("http://localhost:18080/ArpaCommon?wsdl"), new QName("http://service.arpa.norvolin.it/", "ArpaCommon")).getPort(ArpaCommon.class);
	}

	/**
	 * Turns sectors into their sorted ids, for example "[1, 2]", so the assertions do not depend
	 * on set order.
	 */
	private static String settori(Collection<Settore> settori) {
		return settori.stream().map(Settore::getIdSettore).sorted().toList().toString();
	}

	@Test
	public void settoriApplicazioniUtenti() throws Exception {
		assertEquals(2, arpa.getSettori().size());
		assertEquals(2, arpa.getApplicazioni().size());
		assertEquals("Personale", arpa.getApplicazione(20L).getDescrizione());
		assertNull(arpa.getApplicazione(99L));
		assertEquals("mrossi", arpa.getUtente("mrossi").getNomeAccount());
		// The user's stored hash is expected not to come back through the service.
		assertNull(arpa.getUtente("mrossi").getPassword());
		assertNull(arpa.getUtente("nessuno"));
		// Only row 3 gives OPER in sector 1 of application 10, and it belongs to lbianchi.
		assertEquals(List.of("lbianchi"), arpa.getUtentiByApplicazioneProfiloSettore(10L, "OPER", 1L).stream().map(u -> u.getNomeAccount()).toList());
	}

	@Test
	public void profili() throws Exception {
		// Rows 3 and 4 merge into one OPER profile; row 5 is excluded because profile 3 belongs to
		// application 20.
		assertEquals(List.of("OPER[1, 2]"), arpa.getProfiliUtente("lbianchi", 10L).stream().map(p -> p.getCodice() + settori(p.getSettori())).toList());
		assertTrue(arpa.hasProfilo("mrossi", 10L, "ADMIN"));
		assertTrue(arpa.hasProfiloInSettore("mrossi", 10L, "OPER", 2L));
		// mrossi holds OPER only in sector 2.
		assertFalse(arpa.hasProfiloInSettore("mrossi", 10L, "OPER", 1L));
		assertEquals("[1]", settori(arpa.getSettoriProfilo("mrossi", 10L, "ADMIN")));
	}

	@Test
	public void funzioni() throws Exception {
		// LEGGI comes from ADMIN (sector 1) and OPER (sector 2); SCRIVI only from ADMIN.
		assertEquals(List.of("LEGGI[1, 2]", "SCRIVI[1]"), arpa.getFunzioniUtente("mrossi", 10L).stream().map(f -> f.getCodice() + settori(f.getSettori())).sorted().toList());
		assertTrue(arpa.hasFunzione("mrossi", 10L, "SCRIVI"));
		assertTrue(arpa.hasFunzioneInSettore("mrossi", 10L, "LEGGI", 2L));
		// SCRIVI is granted only through ADMIN, which mrossi holds only in sector 1.
		assertFalse(arpa.hasFunzioneInSettore("mrossi", 10L, "SCRIVI", 2L));
		assertEquals("[1, 2]", settori(arpa.getSettoriFunzione("mrossi", 10L, "LEGGI")));
	}

	@Test
	public void criptaEAutentica() throws Exception {
		// An empty password still hashes to a value.
		assertNotNull(arpa.cripta(""));
		assertTrue(arpa.autentica("mrossi", "segreta"));
		assertFalse(arpa.autentica("mrossi", "sbagliata"));
		// An unknown account fails without reaching the hash comparison.
		assertFalse(arpa.autentica("nessuno", "segreta"));
	}

	@Test
	public void dipendenteLdap() throws Exception {
		var dipendente = arpa.getDipendenteLdap("mrossi");
		assertEquals("Mario Rossi mrossi@arpa.it", dipendente.getNome() + " " + dipendente.getCognome() + " " + dipendente.getMail());
		// A uid with no entry yields null rather than an exception.
		assertNull(arpa.getDipendenteLdap("nessuno"));
	}
}
