/*
 * Declares the operations of a SOAP web service for reading sectors, applications, users and
 * employee data, and for checking what a user may do in an application. Most calls take an account
 * name and an application id. The rights checks add a profile or function code, and their sector
 * variants add a sector id. Every operation declares Exception, so implementations may fail with
 * any checked exception.
 */
package it.norvolin.arpa.service;

import it.norvolin.arpa.service.common.Applicazione;
import it.norvolin.arpa.service.common.Dipendente;
import it.norvolin.arpa.service.common.Funzione;
import it.norvolin.arpa.service.common.Profilo;
import it.norvolin.arpa.service.common.Settore;
import it.norvolin.arpa.service.common.Utente;

import java.util.Collection;
import java.util.List;

import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * The serviceName fixes the published service name; without it JAX-WS would derive one from the
 * interface name with a Service suffix.
 */
@WebService(serviceName = "ArpaCommon")
public interface ArpaCommon {
	public List<Settore> getSettori() throws Exception;
	public Dipendente getDipendenteLdap(
		@WebParam(name = "nomeAccount") String nomeAccount) throws Exception;
	public Utente getUtente(
		@WebParam(name = "nomeAccount") String nomeAccount) throws Exception;
	public List<Profilo> getProfiliUtente(
		@WebParam(name = "nomeAccount") String nomeAccount,
		@WebParam(name = "idApplicazione") Long idApplicazione) throws Exception;
	public List<Funzione> getFunzioniUtente(
		@WebParam(name = "nomeAccount") String nomeAccount,
		@WebParam(name = "idApplicazione") Long idApplicazione) throws Exception;
	public List<Utente> getUtentiByApplicazioneProfiloSettore(
		@WebParam(name = "idApplicazione") Long idApplicazione,
		@WebParam(name = "codiceProfilo") String codiceProfilo,
		@WebParam(name = "idSettore") Long idSettore) throws Exception;
	public List<Applicazione> getApplicazioni() throws Exception;
	/**
	 * Interface methods are implicitly public, so this one is exposed like the rest even though it
	 * lacks the modifier.
	 */
	Applicazione getApplicazione(@WebParam(name = "idApplicazione") Long idApplicazione) throws Exception;
	public Boolean hasProfilo(
			@WebParam(name = "nomeAccount") String nomeAccount,
			@WebParam(name = "idApplicazione") Long idApplicazione,
			@WebParam(name = "codiceProfilo") String codiceProfilo) throws Exception;
	public Boolean hasProfiloInSettore(
			@WebParam(name = "nomeAccount") String nomeAccount,
			@WebParam(name = "idApplicazione") Long idApplicazione,
			@WebParam(name = "codiceProfilo") String codiceProfilo,
			@WebParam(name = "idSettore") Long idSettore) throws Exception;
	public Boolean hasFunzione(
			@WebParam(name = "nomeAccount") String nomeAccount,
			@WebParam(name = "idApplicazione") Long idApplicazione,
			@WebParam(name = "codiceFunzione") String codiceFunzione) throws Exception;
	public Boolean hasFunzioneInSettore(
			@WebParam(name = "nomeAccount") String nomeAccount,
			@WebParam(name = "idApplicazione") Long idApplicazione,
			@WebParam(name = "codiceFunzione") String codiceFunzione,
			@WebParam(name = "idSettore") Long idSettore) throws Exception;
	public Collection<Settore> getSettoriProfilo(
			@WebParam(name = "nomeAccount") String nomeAccount,
			@WebParam(name = "idApplicazione") Long idApplicazione,
			@WebParam(name = "codiceProfilo") String codiceProfilo) throws Exception;
	public Collection<Settore> getSettoriFunzione(
			@WebParam(name = "nomeAccount") String nomeAccount,
			@WebParam(name = "idApplicazione") Long idApplicazione,
			@WebParam(name = "codiceFunzione") String codiceFunzione) throws Exception;
	/**
	 * Returns a primitive boolean, unlike the boxed Boolean of the has... checks above.
	 */
	public boolean autentica(
			@WebParam(name = "nomeAccount") String nomeAccount,
			@WebParam(name = "password") String password) throws Exception;
	public String cripta(
			@WebParam(name = "password") String password) throws Exception;
}
